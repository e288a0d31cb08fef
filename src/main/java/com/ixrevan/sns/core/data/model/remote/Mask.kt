/*
 * Stores input masks for an optional country code and checks entered digits against them; validate
 * counts the digits left by getPureNumber against each mask's '#' placeholders, and the object is
 * Parcelable.
 */
package com.ixrevan.sns.core.data.model.remote

import android.os.Parcel
import android.os.Parcelable

data class Mask(
    val countryCode: String?,
    val masks: List<String>
) : Parcelable {

    /**
     * E.g. countryCode "7" and "+7 (912) 34" give "791234", then "91234"; a null countryCode
     * strips nothing.
     */
    fun getPureNumber(raw: String): String {
        return raw.filter { it.isDigit() }.removePrefix(countryCode ?: "")
    }

    fun preparedMask(): Mask {
        // E.g. "(###) ###-##" becomes "### ### ##".
        return copy(
            masks = masks.map { mask ->
                mask
                    .replace("[^0-9]", "#")
                    .replace("(", " ")
                    .replace(")", " ")
                    .replace("-", " ")
                    .replace("+", " ")
                    .replace("  ", " ")
                    .trim()
            }
        )
    }

    // A mask matches when its '#' placeholders equal the number of entered digits.
    fun validate(rawInput: String): Boolean {
        val pureNumber = getPureNumber(rawInput)
        masks.forEach { mask ->
            if (mask.count { it == '#' } == pureNumber.length) {
                return true
            }
        }
        // An empty masks list also yields false.
        return false
    }

    fun getMaxLength(): Int {
        // Longest mask plus country code length plus two, e.g. 10 + 1 + 2 = 13; an empty masks
        // list throws.
        return (masks.maxOf { it.length }) + (countryCode?.length ?: 0) + 1 + 1
    }

    companion object CREATOR : Parcelable.Creator<Mask> {
        override fun createFromParcel(parcel: Parcel): Mask {
            // Reads fields in the order writeToParcel writes them; a null list fails the !! check.
            return Mask(parcel.readString(), parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<Mask?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeStringList(masks)
    }
}
