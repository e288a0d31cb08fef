/*
 * Holds a city's code, name and min value and lets it cross Android Parcels. writeToParcel and the
 * Parcel constructor handle the fields in the same order: code, name, min.
 */
package com.landedor.entity.withdrawal

import android.os.Parcel
import android.os.Parcelable

data class City(val code: Int, val name: String, val min: Double) : Parcelable {
    /**
     * Must read the fields in writeToParcel's order. A null name in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(code)
            writeString(name)
            writeDouble(min)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel) = City(parcel)

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
