/*
 * Holds a date range as two strings plus an optional Period and formats it through a string
 * resource. It passes between Android components as a Parcelable. The Creator reads the fields in
 * the order writeToParcel writes them.
 */
package com.landedor.entity.filters

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import landedor.com.R

data class FromBefore(var from: String, var before: String, var period: Period? = null): Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(from)
    parcel.writeString(before)
    parcel.writeParcelable(period, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  fun getPrettyDateRange(resources: Resources): String {
    return resources.getString(R.string.dash_values, from, before)
  }

  class Creator : Parcelable.Creator<FromBefore> {
    override fun createFromParcel(parcel: Parcel): FromBefore {
      // The !! asserts throw if from or before was written as null, but period may be read back as
      // null.
      return FromBefore(parcel.readString()!!, parcel.readString()!!, parcel.readParcelable<Period>(FromBefore::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<FromBefore?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FromBefore> = Creator()
  }
}
