/*
 * Enum of limits sections, each carrying a string resource for its title. It is parcelled by entry
 * name and rebuilt with valueOf.
 */
package feature.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import landedor.com.R

enum class LimitsSection(
    @StringRes val titleResId: Int
) : Parcelable {
    CARD_LIMITS(titleResId = R.string.tariffs_and_limits);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LimitsSection> {

            // A null string throws NullPointerException from !!, and a name that is not an entry
            // throws IllegalArgumentException from valueOf.
            override fun createFromParcel(source: Parcel): LimitsSection = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<LimitsSection?> = arrayOfNulls(size)
        }
    }
}
