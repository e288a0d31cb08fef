/*
 * Holds a card holder's name, contact details and two Int fields, and lets them pass through an
 * Android Parcel. writeToParcel writes the fields in declaration order and the Parcel constructor
 * reads them back in that same order. CREATOR is the entry point Android uses to rebuild an
 * instance.
 */
package com.landedor.entity.card

import android.os.Parcel
import android.os.Parcelable

data class CardHolderInfo(
    val firstname: String,
    val lastname: String,
    val country: String,
    val phone: String,
    val address: String,
    val kyc: Int,
    val level: Int
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. A null string fails the !! check and throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(country)
        parcel.writeString(phone)
        parcel.writeString(address)
        parcel.writeInt(kyc)
        parcel.writeInt(level)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardHolderInfo> {
        override fun createFromParcel(parcel: Parcel): CardHolderInfo {
            return CardHolderInfo(parcel)
        }

        override fun newArray(size: Int): Array<CardHolderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
