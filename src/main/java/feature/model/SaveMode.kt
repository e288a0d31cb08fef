/*
 * Two-value mode, CREATE or UPDATE, made Parcelable by writing its entry name as a string.
 */
package feature.model

import android.os.Parcel
import android.os.Parcelable

enum class SaveMode : Parcelable {
    CREATE,
    UPDATE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SaveMode> {

            // A null string throws NullPointerException from !!, and an unknown name throws
            // IllegalArgumentException from valueOf.
            override fun createFromParcel(source: Parcel): SaveMode = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<SaveMode?> = arrayOfNulls(size)
        }
    }
}
