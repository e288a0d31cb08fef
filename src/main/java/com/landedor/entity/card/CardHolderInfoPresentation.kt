/*
 * Carries a card holder's editable details plus secretWord, and parcels them as six strings. The
 * Parcel constructor reads them in the exact order writeToParcel writes them, so adding or
 * reordering a field means changing both together. CREATOR rebuilds instances for Android.
 */
package com.landedor.entity.card

import android.os.Parcel
import android.os.Parcelable

data class CardHolderInfoPresentation(
    val firstname: String,
    val lastname: String,
    val country: String,
    val phone: String,
    val address: String,
    val secretWord: String
) : Parcelable {
    /**
     * Any null string in the parcel fails the !! check and throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(country)
        parcel.writeString(phone)
        parcel.writeString(address)
        parcel.writeString(secretWord)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<CardHolderInfoPresentation> {
        override fun createFromParcel(parcel: Parcel): CardHolderInfoPresentation {
            return CardHolderInfoPresentation(parcel)
        }

        override fun newArray(size: Int): Array<CardHolderInfoPresentation?> {
            return arrayOfNulls(size)
        }
    }
}
