/*
 * Holds a story with its items, viewed count, share link and optional like flag, and lets it
 * travel in a Parcel. writeToParcel writes the fields in a fixed order and the Parcel constructor
 * reads them back in exactly that order, so the two must change together. Each item is written and
 * read by StoryItem's own parcel code.
 */
package com.landedor.entity.stories

import android.os.Parcel
import android.os.Parcelable

data class Story(
    val id: Int,
    val title: String,
    val previewUrl: String,
    val items: List<StoryItem>,
    var viewedCount: Int,
    val shareLink: String,
    val isLiked: Boolean?,
) : Parcelable {

    // Continues at the first unviewed item; starts over when nothing or everything has been viewed.
    fun playItemIndex(): Int {
        return if (viewedCount == 0 || viewedCount >= items.size) 0 else viewedCount
    }

    /**
     * Reads must match writeToParcel field for field; the !! calls rely on the strings having been
     * written from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<StoryItem>().apply {
            // The count written first says how many item records follow: a count of 2 reads two
            // StoryItems in a row.
            repeat(parcel.readInt()) {
                add(StoryItem.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            // A leading 0 means isLiked was null; otherwise a second int carries the value, and
            // any nonzero value reads as true.
            parcel.readInt() != 0
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(previewUrl)
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(viewedCount)
        parcel.writeString(shareLink)
        // A presence flag comes first, then the value, so null, false and true stay distinct: null
        // is 0; false is 1,0; true is 1,1.
        if (isLiked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLiked == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the Creator through the static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            return Story(parcel)
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }
}
