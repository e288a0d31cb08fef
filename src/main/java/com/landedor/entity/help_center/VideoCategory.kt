/*
 * Holds a video category's id and name, and parcels them by hand: first id as an int, then name as
 * a string.
 */
package com.landedor.entity.help_center

import android.os.Parcel
import android.os.Parcelable

data class VideoCategory(
    val id: Int,
    val name: String
): Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<VideoCategory>
    {
        override fun createFromParcel(parcel: Parcel): VideoCategory
        {
            // Reads id, then name, matching the write order; the !! throws if the parcel holds a
            // null string where name is expected.
            return VideoCategory(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoCategory?>
        {
            return arrayOfNulls(size)
        }
    }
}
