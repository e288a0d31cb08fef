/*
 * Holds a card balance amount in a currency with an optional timestamp and date, and parcels them
 * in a fixed order that createFromParcel mirrors.
 */
package com.landedor.entity.card

import android.os.Parcel
import android.os.Parcelable

data class CardBalance(
    val amount: Double,
    val currency: String,
    val timestamp: Long? = null,
    val date: String? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(currency)

        // A null Long cannot be written directly, so an int flag marks whether the timestamp
        // follows; readLong runs only when the flag is nonzero.
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }

        // date needs no flag because writeString accepts null and readString can return it.
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardBalance> {
            override fun createFromParcel(parcel: Parcel): CardBalance {
                return CardBalance(
                    amount = parcel.readDouble(),
                    currency = parcel.readString()!!,
                    timestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                    date = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CardBalance?> {
                return Array(size) { null }
            }
        }
    }
}
