/*
 * Pairs each deposit type with a lowercase label, but parcels it by its constant name, not that
 * label.
 */
package com.landedor.entity.services.deposits

import android.os.Parcel
import android.os.Parcelable

enum class DepositType(val typeName: String): Parcelable {
    FIX("fix"), FLEX("flex");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DepositType> {
        override fun createFromParcel(parcel: Parcel): DepositType {
            // Reads the type back by constant name; a null or unknown name throws.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DepositType?> {
            return arrayOfNulls(size)
        }
    }
}
