/*
 * Describes the time spans a filter can use. Each carries an Int string resource id as its title,
 * and every kind except Other also carries a length in milliseconds. Fixed holds three singleton
 * spans, Custom takes any length, and Other carries only a title. Every variant implements
 * Parcelable by hand, so each writeToParcel and its CREATOR must use the same fields in the same
 * order.
 */
package com.landedor.entity.filters

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import landedor.com.R

/**
 * title is an Int resource id; each subclass overrides it and passes the same value up to this
 * constructor.
 */
sealed class Period(open val title: Int): Parcelable
{
    sealed class Fixed(
        override val title: Int,
        val millis: Long
    ): Period(title)
    {
        /**
         * Seven days gives millis = 604,800,000.
         */
        object Week : Fixed(R.string.week, TimeUnit.DAYS.toMillis(7)), Parcelable
        {
            override fun describeContents(): Int
            {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, p1: Int)
            {
                // Writes only a placeholder int 1, since the singleton has no state to store;
                // createFromParcel reads this int back.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Week>
            {
                override fun createFromParcel(`in`: Parcel): Week
                {
                    // Discards the placeholder and returns the existing singleton, so an
                    // unparcelled Week is identical to Fixed.Week.
                    `in`.readInt()
                    return Week
                }

                override fun newArray(size: Int): Array<Week?>
                {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Month is a flat 30 days, or 2,592,000,000 ms, whatever the length of the calendar month.
         */
        object Month : Fixed(R.string.month, TimeUnit.DAYS.toMillis(30)), Parcelable
        {
            override fun describeContents(): Int
            {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, p1: Int)
            {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Month>
            {
                override fun createFromParcel(`in`: Parcel): Month
                {
                    `in`.readInt()
                    return Month
                }

                override fun newArray(size: Int): Array<Month?>
                {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Year is a flat 365 days, or 31,536,000,000 ms, so leap days are not counted.
         */
        object Year : Fixed(R.string.year, TimeUnit.DAYS.toMillis(365)), Parcelable
        {
            override fun describeContents(): Int
            {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, p1: Int)
            {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Year>
            {
                override fun createFromParcel(`in`: Parcel): Year
                {
                    `in`.readInt()
                    return Year
                }

                override fun newArray(size: Int): Array<Year?>
                {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Custom takes any length; as a data class, two instances with equal millis and title compare
    // equal.
    data class Custom(
        val millis: Long,
        override val title: Int
    ): Period(title)
    {
        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, p1: Int)
        {
            // millis is written before title, and createFromParcel reads them in that order;
            // swapping either side would misread both values.
            parcel.writeLong(millis)
            parcel.writeInt(title)
        }

        companion object CREATOR : Parcelable.Creator<Custom>
        {
            override fun createFromParcel(`in`: Parcel): Custom
            {
                return Custom(
                    `in`.readLong(),
                    `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<Custom?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    // Other defaults its title to R.string.other and parcels only that title.
    data class Other(override val title: Int = R.string.other): Period(title)
    {
        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, p1: Int)
        {
            parcel.writeInt(title)
        }

        companion object CREATOR : Parcelable.Creator<Other>
        {
            override fun createFromParcel(`in`: Parcel): Other
            {
                return Other(
                    `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<Other?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    companion object
    {
        // This is a getter, so each access builds a new list with a fresh Other; the three Fixed
        // entries are the shared singletons.
        val defaultPeriods: List<Period> get() = listOf(Fixed.Week, Fixed.Month, Fixed.Year, Other())
    }
}
