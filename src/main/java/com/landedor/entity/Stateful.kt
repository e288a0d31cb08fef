/*
 * Wraps a Parcelable item with selection and blocked flags and parcels it by hand, writing the
 * item first and then one byte per flag.
 */
package com.landedor.entity

import android.os.Parcel
import android.os.Parcelable

data class Stateful<T : Parcelable>(
    val item: T,
    val isSelected: Boolean = false,
    val isBlocked: Boolean = false
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; a null item read back throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<T>(Stateful::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(item, flags)
        parcel.writeByte((if (isSelected) 1 else 0).toByte())
        parcel.writeByte((if (isBlocked) 1 else 0).toByte())
    }

    override fun describeContents(): Int = 0

    /**
     * Typed as Stateful<Parcelable>, so unparcelled instances lose their element type and need a
     * cast.
     */
    companion object CREATOR : Parcelable.Creator<Stateful<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): Stateful<Parcelable> = Stateful(parcel)

        override fun newArray(size: Int): Array<Stateful<Parcelable>?> = arrayOfNulls(size)
    }
}
