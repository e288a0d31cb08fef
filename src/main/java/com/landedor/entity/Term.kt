/*
 * Holds a titled URL that can travel in a Parcel. The constructor reads title then url, the same
 * order writeToParcel writes them, and throws if either was written as null.
 */
package com.landedor.entity

import android.os.Parcel
import android.os.Parcelable

data class Term(
    val title: String,
    val url: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Term> {
        override fun createFromParcel(parcel: Parcel): Term = Term(parcel)

        override fun newArray(size: Int): Array<Term?> = arrayOfNulls(size)
    }
}
