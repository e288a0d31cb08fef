/*
 * Withdrawal result that implements Parcelable by hand, so it can travel between Android
 * components.
 */
package com.landedor.entity.withdrawal

import android.os.Parcel
import android.os.Parcelable

data class WithdrawalResponse(
    val way: String,
    val receiver: String,
    val txid: String?,
    val system_txid: String?,
    val currency: String,
    val amount: Double
) : Parcelable {

    val isLandedor: Boolean
        get() = way == "landedor"

    /**
     * Fields are written in constructor order, and createFromParcel reads them in the same order;
     * changing one side alone shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(way)
        parcel.writeString(receiver)
        parcel.writeString(txid)
        parcel.writeString(system_txid)
        parcel.writeString(currency)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<WithdrawalResponse> {
        /**
         * The !! on way, receiver and currency throws if a parcel holds null in those slots.
         */
        override fun createFromParcel(parcel: Parcel): WithdrawalResponse = WithdrawalResponse(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<WithdrawalResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalResponse> = Creator()
    }
}
