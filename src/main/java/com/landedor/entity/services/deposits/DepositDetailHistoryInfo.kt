/*
 * Holds one history entry of a deposit as a Parcelable, which DepositDetailEntity writes and reads
 * once per element of its history list.
 */
package com.landedor.entity.services.deposits

import android.os.Parcel
import android.os.Parcelable

data class DepositDetailHistoryInfo(
    val amount: String,
    val result: String,
    val timestamp: Long,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DepositDetailHistoryInfo> {
        override fun createFromParcel(parcel: Parcel): DepositDetailHistoryInfo =
            DepositDetailHistoryInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
            )

        override fun newArray(size: Int): Array<DepositDetailHistoryInfo?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written as amount, result, timestamp, matching the positional constructor
     * arguments in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(amount)
            writeString(result)
            writeLong(timestamp)
        }
    }
}
