/*
 * Holds one account's data as strings and int flags, and carries it between components as a
 * Parcel.
 */
package com.landedor.entity.account

import android.os.Parcel
import android.os.Parcelable

data class AccountNetwork(
    val account: String,
    val name: String,
    val currency: String,
    val crypto: Int,
    val address: String?,
    val balance: String,
    val available: String?,
    val overdraft: String?,
    val used: String?,
    val equivalent: String?,
    val blocked: Int
): Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; the !! reads for account, name,
     * currency and balance throw if null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Keep this order in step with the Parcel constructor: moving or adding a field here needs the
     * same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(name)
        parcel.writeString(currency)
        parcel.writeInt(crypto)
        parcel.writeString(address)
        parcel.writeString(balance)
        parcel.writeString(available)
        parcel.writeString(overdraft)
        parcel.writeString(used)
        parcel.writeString(equivalent)
        parcel.writeInt(blocked)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances from a Parcel and create arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<AccountNetwork> {
        override fun createFromParcel(parcel: Parcel): AccountNetwork = AccountNetwork(parcel)

        override fun newArray(size: Int): Array<AccountNetwork?> = arrayOfNulls(size)
    }
}
