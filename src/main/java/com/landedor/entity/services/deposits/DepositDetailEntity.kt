/*
 * Holds one deposit's details as a Parcelable, so the object can travel between Android
 * components. writeToParcel writes the fields in a fixed order and createFromParcel reads them
 * back in that same order, because a parcel carries no field names. The nullable next value is
 * preceded by an int presence flag. Status and each history entry are written and read by their
 * own parcel code, and the history list is preceded by its size.
 */
package com.landedor.entity.services.deposits

import android.os.Parcel
import android.os.Parcelable

data class DepositDetailEntity(
    val id: Int,
    val amount: String,
    val currency: String,
    val rate: String,
    val type: DepositDetailType,
    val accrued: String,
    val actual: String,
    val period: Int,
    val deadline: Long,
    val created: Long,
    val next: Long?,
    val status: DepositStatus,
    val history: List<DepositDetailHistoryInfo>,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DepositDetailEntity> {
        override fun createFromParcel(parcel: Parcel): DepositDetailEntity =
            DepositDetailEntity(
                id = parcel.readInt(),
                amount = parcel.readString()!!,
                currency = parcel.readString()!!,
                rate = parcel.readString()!!,
                type = DepositDetailType.valueOf(parcel.readString()!!),
                accrued = parcel.readString()!!,
                actual = parcel.readString()!!,
                period = parcel.readInt(),
                deadline = parcel.readLong(),
                created = parcel.readLong(),
                next = if (parcel.readInt() == 0) null else parcel.readLong(),
                status = DepositStatus.createFromParcel(parcel),
                history = mutableListOf<DepositDetailHistoryInfo>().apply {
                    // The count is read first, then that many entries are read; a count of 0 gives
                    // an empty list.
                    repeat(parcel.readInt()) {
                        add(DepositDetailHistoryInfo.createFromParcel(parcel))
                    }
                },
            )

        override fun newArray(size: Int): Array<DepositDetailEntity?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(amount)
            writeString(currency)
            writeString(rate)
            writeString(type.name)
            writeString(accrued)
            writeString(actual)
            writeInt(period)
            writeLong(deadline)
            writeLong(created)
            // This must mirror the presence-flag read in createFromParcel, or every later field is
            // read from the wrong position.
            if (next == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(next)
            }
            status.writeToParcel(parcel, flags)
            writeInt(history.size)
            history.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
