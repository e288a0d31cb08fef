/*
 * Lists three currencies with lowercase codes and makes them Parcelable. The constant's name is
 * written and read back through valueOf, so renamed constants or a null string fail when read.
 */
package app.account.model

import android.os.Parcel
import android.os.Parcelable

enum class Currency2(val code: String) : Parcelable {
    USD("usd"), EUR("eur"), RUB("rub");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    class CurrencyCreator : Parcelable.Creator<Currency2> {
        override fun createFromParcel(parcel: Parcel): Currency2 {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Currency2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency2> = CurrencyCreator()
    }
}
