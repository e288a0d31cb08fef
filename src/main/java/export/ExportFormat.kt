/*
 * Export formats passed through a Parcel by constant name: writeToParcel writes the name and the
 * creator reads it back with valueOf. Reordering the constants is harmless, but renaming one makes
 * valueOf throw on parcels written under the old name.
 */
package export

import android.os.Parcel
import android.os.Parcelable

enum class ExportFormat : Parcelable {
    PDF,
    CSV;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExportFormat> {
            override fun createFromParcel(parcel: Parcel): ExportFormat {
                return ExportFormat.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ExportFormat?> {
                return arrayOfNulls(size)
            }
        }
    }
}
