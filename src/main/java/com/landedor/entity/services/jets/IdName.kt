/*
 * Parcelable id-and-name pair. The Creator reads the fields in the same order that writeToParcel
 * writes them, so both must change together.
 */
package com.landedor.entity.services.jets

import android.os.Parcel
import android.os.Parcelable

data class IdName(
        val id: Int,
        val name: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<IdName> {

        override fun createFromParcel(source: Parcel): IdName {
            val id = source.readInt()
            // A null name in the parcel throws here, because name is non-null.
            val title = source.readString()!!
            return IdName(id, title)
        }

        override fun newArray(size: Int) = arrayOfNulls<IdName>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdName> = Creator()
    }
}
