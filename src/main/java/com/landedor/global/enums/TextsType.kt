package com.landedor.global.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import landedor.com.R

/**
 * Which info texts TextsFragment shows ("arg_type"); the title is the toolbar's.
 */
enum class TextsType(
    @StringRes val titleResId: Int
) : Parcelable {
    UnstableIncome(titleResId = R.string.unstable_income);

    override fun describeContents(): Int = 0

    /**
     * titleResId is not written; it comes back from the constant the name resolves to.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextsType> {

            override fun createFromParcel(source: Parcel): TextsType = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<TextsType?> = arrayOfNulls(size)
        }
    }
}
