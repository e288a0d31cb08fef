/*
 * Carries a survey's id, name, description and list of IdText variants through an Android Parcel.
 * The Creator reads the fields back in the exact order writeToParcel writes them. It hands each
 * variant to IdText's own parcel code, so the two formats must stay aligned.
 */
package com.landedor.entity.survey

import android.os.Parcel
import android.os.Parcelable

data class Survey(
    val id: Int,
    val name: String,
    val description: String,
    val variants: List<IdText>
) : Parcelable {

    class Creator : Parcelable.Creator<Survey> {
        override fun createFromParcel(parcel: Parcel): Survey {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            // The count written just before the items says how many variant records follow. For
            // example, a total of 2 makes the loop read exactly two IdText records.
            val total = parcel.readInt()
            val variants = ArrayList<IdText>(total)

            for (i in 0 until total) {
                variants.add(IdText.CREATOR.createFromParcel(parcel))
            }

            return Survey(id, name, description, variants)
        }

        override fun newArray(size: Int): Array<Survey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Survey> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)

//      IMPORTANT! MUST BE WRITTEN IN THIS ORDER:
//      1. LENGTH OF LIST
//      2. ITEMS

        parcel.writeInt(variants.size)
        variants.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
