/*
 * Holds the display-ready state of one account and lets Android pass it between components as a
 * Parcelable. writeToParcel writes each field in declaration order, and CREATOR.createFromParcel
 * reads them back in that same order. Booleans travel as ints, 1 for true and 0 for false. Each
 * nullable Double is written as a presence flag followed by the value only when it is present.
 */
package com.landedor.entity.account

import android.os.Parcel
import android.os.Parcelable
import landedor.com.R

data class AccountPresentation(
    val accountId: String,
    val currency: String,
    val title: String,
    val isCrypto: Boolean,
    val hiddenCount: String,
    val isBlocked: Boolean,
    val count: String,
    val currencyWithDecimal: String,
    val hiddenCurrencyWithDecimal: String,
    val countTextColor: Int = R.color.black,
    val info: String,
    val isHidden: Boolean,
    val isValueHidden: Boolean,
    val isBalanceEmpty: Boolean,
    val prettyAvailableBalance: Double,
    val balance: Double,
    val overdraft: Double?,
    val used: Double?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountPresentation> {
            // Arguments are read positionally, so their order must match writeToParcel exactly.
            // Adding, removing or reordering a field on one side without the other shifts every
            // later read. The non-null assertions throw if a string slot comes back null.
            override fun createFromParcel(parcel: Parcel) = AccountPresentation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )

            // Returns an empty array of the requested size, which the Parcelable framework fills.
            override fun newArray(size: Int) = arrayOfNulls<AccountPresentation>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeString(accountId)
        writeString(currency)
        writeString(title)
        writeInt(if (isCrypto) 1 else 0)
        writeString(hiddenCount)
        writeInt(if (isBlocked) 1 else 0)
        writeString(count)
        writeString(currencyWithDecimal)
        writeString(hiddenCurrencyWithDecimal)
        // The colour is written as the plain resource id int, with no resolution, so the reader
        // gets the same id.
        writeInt(countTextColor)
        writeString(info)
        writeInt(if (isHidden) 1 else 0)
        writeInt(if (isValueHidden) 1 else 0)
        writeInt(if (isBalanceEmpty) 1 else 0)
        writeDouble(prettyAvailableBalance)
        writeDouble(balance)
        // For example, an overdraft of 50.0 writes 1 then 50.0, while null writes only 0. The
        // reader checks the flag first and reads no double for 0, so it stays aligned with the
        // stream.
        overdraft?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        used?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        return
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0
}
