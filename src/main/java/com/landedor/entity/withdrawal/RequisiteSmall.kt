/*
 * Holds a requisite's id, bank account and name, and writes them to and reads them from a Parcel
 * in one fixed order.
 */
package com.landedor.entity.withdrawal

import android.os.Parcel
import android.os.Parcelable

data class RequisiteSmall(val id: Int, val bank_account: String, val name: String) : Parcelable {
    /**
     * Must read id, bank_account and name in the order writeToParcel writes them. A null string in
     * the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(bank_account)
            writeString(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequisiteSmall> {
        override fun createFromParcel(parcel: Parcel) = RequisiteSmall(parcel)

        override fun newArray(size: Int): Array<RequisiteSmall?> {
            return arrayOfNulls(size)
        }
    }
}
