/*
 * Carries a language's type, name and title as an immutable value that can be passed through a
 * Parcel, written and read back as three strings.
 */
package com.landedor.entity.user

import android.os.Parcel
import android.os.Parcelable

data class Language(val type: String,
                    val name: String = "",
                    val title: String): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = object : Parcelable.Creator<Language> {
            // Reads the strings in the same order writeToParcel writes them, so changing either
            // order would swap the fields.
            override fun createFromParcel(source: Parcel): Language = Language(
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(name)
        writeString(title)
    }
}
