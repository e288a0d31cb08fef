/*
 * Signal repeat period in hours, with a label string resource, parcelled by its constant name.
 */
package com.landedor.entity.services.signals

import android.os.Parcel
import android.os.Parcelable

import landedor.com.R

import com.google.gson.annotations.SerializedName

/**
 * value equals the hour count in each JSON key, e.g. ONCE_A_DAY is 24.
 */
enum class SignalPeriod(val value: Int, val prettyTextRes: Int) : Parcelable {
        @SerializedName("1")
        EACH_HOUR(1, R.string.each_hour),

        @SerializedName("12")
        EVERY_12_HOURS(12, R.string.every_12_hour),

        @SerializedName("24")
        ONCE_A_DAY(24, R.string.once_a_day);

        override fun describeContents(): Int = 0

        /**
         * Only the name is written, so createFromParcel must restore it with valueOf.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
        }

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<SignalPeriod> = object : Parcelable.Creator<SignalPeriod> {
                        override fun createFromParcel(parcel: Parcel): SignalPeriod {
                                // valueOf throws if no constant has this name; the !! throws on a
                                // null string.
                                return SignalPeriod.valueOf(parcel.readString()!!)
                        }
                        override fun newArray(size: Int): Array<SignalPeriod?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
