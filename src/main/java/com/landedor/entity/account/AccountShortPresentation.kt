/*
 * Holds a reduced, Parcelable form of an account's display state with the same encoding as the
 * full presentation. writeToParcel and CREATOR must list the same eight fields in the same order,
 * with isBlocked carried as 1 or 0.
 */
package com.landedor.entity.account

import android.os.Parcel
import android.os.Parcelable
import landedor.com.R

data class AccountShortPresentation(
    val accountId: String,
    val currency: String,
    val title: String,
    val isBlocked: Boolean,
    val count: String,
    val currencyWithDecimal: String,
    val countTextColor: Int = R.color.black,
    val info: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountShortPresentation> {
            // Reads positionally in write order. The colour int sits seventh, between
            // currencyWithDecimal and info, so moving it on only one side corrupts both
            // neighbours.
            override fun createFromParcel(parcel: Parcel) = AccountShortPresentation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<AccountShortPresentation>(size)
        }
    }

    /**
     * Every field here is non-null, so no presence flags are written, unlike the nullable doubles
     * in the full form.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeString(accountId)
        writeString(currency)
        writeString(title)
        writeInt(if (isBlocked) 1 else 0)
        writeString(count)
        writeString(currencyWithDecimal)
        writeInt(countTextColor)
        writeString(info)
        return
    }

    override fun describeContents() = 0
}
