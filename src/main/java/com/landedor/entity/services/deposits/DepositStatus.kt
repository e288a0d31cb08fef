/*
 * Makes both deposit statuses Parcelable by writing each constant's name as a string.
 */
package com.landedor.entity.services.deposits

import android.os.Parcel
import android.os.Parcelable

enum class DepositStatus: Parcelable {
    ACTIVE, ARCHIVE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DepositStatus> {
        override fun createFromParcel(parcel: Parcel): DepositStatus {
            // valueOf throws on a null or unknown name, so the parcel must come from
            // writeToParcel.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DepositStatus?> {
            return arrayOfNulls(size)
        }
    }
}
