/*
 * Wraps an optional list of withdraw strings that passes through a Parcel as a single string list.
 */
package com.landedor.entity.withdrawal

import android.os.Parcel
import android.os.Parcelable

data class WithdrawRulesDto(val withdraw: List<String>?) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as null, and createStringArrayList reads it back as null, so the
        // nullable field survives the round trip.
        parcel.writeStringList(withdraw)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WithdrawRulesDto> {
        override fun createFromParcel(parcel: Parcel): WithdrawRulesDto {
            return WithdrawRulesDto(parcel)
        }

        override fun newArray(size: Int): Array<WithdrawRulesDto?> {
            return arrayOfNulls(size)
        }
    }
}
