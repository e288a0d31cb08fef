/*
 * Lists the client platforms, each with its icon, and lets a value cross a Parcel as its constant
 * name.
 */
package com.landedor.entity.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import landedor.com.R
import com.google.gson.annotations.SerializedName as b_2

enum class Platform(@DrawableRes val iconRes: Int) : Parcelable {
    /**
     * Gson matches the JSON strings "Android", "iOS" and "Web" to these constants.
     */
    @b_2("Android")
    ANDROID(R.drawable.ic_android),
    @b_2("iOS")
    IOS(R.drawable.ic_ios),
    @b_2("Web")
    WEB(R.drawable.ic_web);

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Platform> = object : Parcelable.Creator<Platform> {
            // Reverses writeToParcel: valueOf looks up the enum name written there, such as IOS,
            // not the JSON form iOS.
            override fun createFromParcel(source: Parcel): Platform = valueOf(source.readString())
            override fun newArray(size: Int): Array<Platform?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
    }
}
