/*
 * Holds one story item, with an optional type, a target URL and a time, and parcels it. Both
 * writeToParcel and the Parcel constructor use the order id, type flag, optional type name, URL,
 * time. Story calls these once per item, so each call must consume exactly one item's data.
 */
package com.landedor.entity.stories

import android.os.Parcel
import android.os.Parcelable

data class StoryItem(
    val id: Int,
    val type: StoryItemType?,
    val targetUrl: String,
    val time: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // valueOf throws IllegalArgumentException if the name matches no constant.
            StoryItemType.valueOf(parcel.readString()!!)
        },
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A 0 flag marks a null type and no string follows; a 1 is followed by the enum name.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(targetUrl)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryItem> {
        override fun createFromParcel(parcel: Parcel): StoryItem {
            return StoryItem(parcel)
        }

        override fun newArray(size: Int): Array<StoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
