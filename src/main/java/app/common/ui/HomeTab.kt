/*
 * Home tab choices, parcelled by constant name and rebuilt by looking that name up.
 */
package app.common.ui

import android.os.Parcel
import android.os.Parcelable

enum class HomeTab : Parcelable {

    SERVICES,
    HOME,
    HISTORY;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HomeTab> = TabParcelCreator()
    }

    class TabParcelCreator : Parcelable.Creator<HomeTab> {

        /**
         * A null or unknown name throws instead of yielding a tab.
         */
        override fun createFromParcel(source: Parcel) = HomeTab.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<HomeTab?> = arrayOfNulls(size)
    }
}
