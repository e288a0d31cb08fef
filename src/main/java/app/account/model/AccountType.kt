/*
 * Lists two account kinds, each with a code string and a position, and makes them Parcelable.
 */
package app.account.model

import android.os.Parcel
import android.os.Parcelable

enum class AccountType(val code: String, val position: Int): Parcelable {
    Individual("individual", 0), Entity("entity", 1);
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant's name, not code. CREATOR reads it back with valueOf, so renaming a
        // constant breaks parcels already written, and a null string fails on the !! assertion.
        dest.writeString(this.name)
    }

    class AccountTypeCreator : Parcelable.Creator<AccountType> {
        override fun createFromParcel(parcel: Parcel): AccountType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AccountType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountType> =
            AccountTypeCreator()
    }
}
