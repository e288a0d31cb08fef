/*
 * Describes one jet, which Gson maps from JSON keys and which is passed through a parcel.
 * writeToParcel and the Creator share one fixed field order: id, name, photo URLs, passengers,
 * time, cost, then cabin height.
 */
package com.landedor.entity.services.jets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class Jet(
        val id: Int,
        val name: String,
        @b_2("photo_urls") val photoUrls: List<String>,
        @b_2("count_passengers") val passengers: Int,
        @b_2("time") val flightTimeInMinutes: Int,
        @b_2("total_cost") val totalCost: Double,
        val cabin_height: Float
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // On the read side this pairs with createStringArrayList, which returns an ArrayList
        // holding the same strings.
        parcel.writeStringList(photoUrls)
        parcel.writeInt(passengers)
        parcel.writeInt(flightTimeInMinutes)
        parcel.writeDouble(totalCost)
        parcel.writeFloat(cabin_height)
    }

    class Creator : Parcelable.Creator<Jet> {

        override fun createFromParcel(parcel: Parcel) = Jet(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readFloat()
        )

        override fun newArray(size: Int) = arrayOfNulls<Jet>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Jet> = Creator()
    }
}
