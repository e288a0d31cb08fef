/*
 * Holds a card limit ready for display, with preformatted current and max strings and a fill
 * percentage, and implements Parcelable by hand. writeToParcel writes the fields in one fixed
 * order and Creator reads them back in that same order, so any field added, removed or moved must
 * change in both places.
 */
package com.landedor.entity

import android.os.Parcel
import android.os.Parcelable

data class CardLimitPresentation(
    val key: String,
    val title: String,
    val currentString: String,
    val maxString: String,
    val filledPercent: Int,
    val isEditable: Boolean,
    val min: Double,
    val max: Double,
    val unit: String,
    val value: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(currentString)
        parcel.writeString(maxString)
        parcel.writeInt(filledPercent)
        // Parcel gets the Boolean as an Int, 1 or 0; createFromParcel treats any non-zero value as
        // true.
        parcel.writeInt(if (isEditable) 1 else 0)
        parcel.writeDouble(min)
        parcel.writeDouble(max)
        parcel.writeString(unit)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CardLimitPresentation> {
        override fun createFromParcel(parcel: Parcel): CardLimitPresentation {
            // Each readString() result is forced non-null with !!, which holds because
            // writeToParcel writes only non-null String fields.
            return CardLimitPresentation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<CardLimitPresentation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardLimitPresentation> = Creator()
    }
}
