/*
 * Parcelable enum for the two ends of a flight, parcelled as its constant name and restored by
 * name lookup.
 */
package com.landedor.entity.services.jets

import android.os.Parcel
import android.os.Parcelable

enum class CityType: Parcelable {
    DEPARTURE, ARRIVAL;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<CityType> {
        /**
         * valueOf throws if the parcel holds a name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = CityType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CityType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityType> = Creator()
    }
}
