/*
 * Display-ready activity log entry that can be passed through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order, so both must change together.
 */
package com.landedor.entity.user

import android.os.Parcel
import android.os.Parcelable

data class ActivityLogPresentation(
    val operation: String,
    val device: String,
    val error: String,
    val ip: String,
    val platform: Platform,
    val status: LogStatus,
    val prettyDate: String,
    val country: String?
) : Parcelable
{
    // Strings read as null become empty, except country, which stays nullable; status is rebuilt
    // from its written name.
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        Platform.CREATOR.createFromParcel(parcel),
        LogStatus.valueOf(parcel.readString().orEmpty()),
        parcel.readString().orEmpty(),
        parcel.readString()
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operation)
        parcel.writeString(device)
        parcel.writeString(error)
        parcel.writeString(ip)
        // Platform writes itself inline here, and Platform.CREATOR reads it back at this same
        // position.
        platform.writeToParcel(parcel, flags)
        parcel.writeString(status.name)
        parcel.writeString(prettyDate)
        parcel.writeString(country)
    }

    companion object CREATOR : Parcelable.Creator<ActivityLogPresentation> {
        override fun createFromParcel(parcel: Parcel) = ActivityLogPresentation(parcel)
        override fun newArray(size: Int): Array<ActivityLogPresentation?> = arrayOfNulls(size)
    }
}
