/*
 * Holds a country's code, name and cities, and parcels them by writing the city count ahead of the
 * City records so the reader knows how many to rebuild.
 */
package com.landedor.entity.withdrawal

import android.os.Parcel
import android.os.Parcelable

data class WithdrawCountry(val code: Int, val name: String, val cities: List<City>) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        arrayListOf<City>().apply {
            // This is the count written by writeToParcel. For 3 cities, three City records follow
            // and are read in turn.
            val count = parcel.readInt()
            repeat(count) {
                add(City.CREATOR.createFromParcel(parcel))
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(code)
            writeString(name)
            // Written before the cities so the constructor's loop stops after exactly that many
            // records.
            writeInt(cities.size)
            for (city in cities) {
                city.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WithdrawCountry> {
        override fun createFromParcel(parcel: Parcel) = WithdrawCountry(parcel)

        override fun newArray(size: Int): Array<WithdrawCountry?> {
            return arrayOfNulls(size)
        }
    }

}
