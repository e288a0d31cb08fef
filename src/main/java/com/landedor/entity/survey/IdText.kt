/*
 * Holds an integer id paired with its text and moves it through an Android Parcel. The id is
 * written and read first, then the text.
 */
package com.landedor.entity.survey

import android.os.Parcel
import android.os.Parcelable

data class IdText(
    val id: Int,
    val text: String
) : Parcelable {

    class Creator : Parcelable.Creator<IdText> {
        override fun createFromParcel(parcel: Parcel): IdText {
            // Reads the fields in the same order that writeToParcel writes them. A null string
            // read here throws.
            return IdText(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IdText?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdText> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }
}
