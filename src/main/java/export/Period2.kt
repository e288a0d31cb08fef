/*
 * Describes a time range in epoch milliseconds, either one of three presets ending now or a custom
 * pair of fixed bounds, and turns it into a FromBefore filter of formatted dates. The presets are
 * singletons whose bounds are computed from the clock on each read. Parceling a preset writes only
 * a marker int; reading discards it and returns the same object. A custom period writes its two
 * bounds and is rebuilt from them. Equality is identity for the presets and field-by-field for
 * custom periods.
 */
package export

import android.os.Parcel
import android.os.Parcelable
import app.ui.DateTimeHelper
import com.landedor.entity.filters.FromBefore
import java.util.concurrent.TimeUnit

/**
 * The constructor values are what the base-class fields hold, but every subclass overrides start
 * and end with getters, so all reads go through those getters.
 */
sealed class Period2(open val start: Long, open val end: Long) : Parcelable {

    /**
     * The preset bounds are read at each access, relative to now. 14 days is 1,209,600,000 ms
     * before that moment.
     */
    object LastTwoWeeks : Period2(
        start = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14),
        end = System.currentTimeMillis()
    ) {

        // Read on every access, so the preset always ends now (the constructor values are only
        // the bounds at first use).
        override val start: Long
            get() = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14)
        override val end: Long
            get() = System.currentTimeMillis()

        @JvmField
        val CREATOR = object : Parcelable.Creator<LastTwoWeeks> {
            override fun createFromParcel(parcel: Parcel): LastTwoWeeks {
                // The marker written by writeToParcel is consumed so the parcel position stays
                // aligned for whatever follows, and the existing singleton is returned instead of
                // a new instance.
                parcel.readInt()
                return LastTwoWeeks
            }

            override fun newArray(size: Int): Array<LastTwoWeeks?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * Same scheme as LastTwoWeeks with a 30-day span, 2,592,000,000 ms before now.
     */
    object LastThirtyDays : Period2(
        start = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30),
        end = System.currentTimeMillis()
    ) {

        // Read on every access, so the preset always ends now (the constructor values are only
        // the bounds at first use).
        override val start: Long
            get() = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        override val end: Long
            get() = System.currentTimeMillis()

        @JvmField
        val CREATOR = object : Parcelable.Creator<LastThirtyDays> {
            override fun createFromParcel(parcel: Parcel): LastThirtyDays {
                parcel.readInt()
                return LastThirtyDays
            }

            override fun newArray(size: Int): Array<LastThirtyDays?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * Same scheme with a 60-day span, 5,184,000,000 ms before now.
     */
    object LastSixtyDays : Period2(
        start = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(60),
        end = System.currentTimeMillis()
    ) {

        // Read on every access, so the preset always ends now (the constructor values are only
        // the bounds at first use).
        override val start: Long
            get() = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(60)
        override val end: Long
            get() = System.currentTimeMillis()

        @JvmField
        val CREATOR = object : Parcelable.Creator<LastSixtyDays> {
            override fun createFromParcel(parcel: Parcel): LastSixtyDays {
                parcel.readInt()
                return LastSixtyDays
            }

            override fun newArray(size: Int): Array<LastSixtyDays?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * Fixed bounds given by the caller, stored as given in whatever order they arrive.
     */
    class CustomPeriod(
        private val fromMillis: Long,
        private val toMillis: Long
    ) : Period2(fromMillis, toMillis) {

        override val start: Long
            get() = fromMillis
        override val end: Long
            get() = toMillis

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<CustomPeriod> {
                // Reads the two longs in the order writeToParcel writes them, from and then to;
                // swapping the reads would swap the bounds.
                override fun createFromParcel(parcel: Parcel): CustomPeriod {
                    return CustomPeriod(
                        fromMillis = parcel.readLong(),
                        toMillis = parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<CustomPeriod?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(fromMillis)
            parcel.writeLong(toMillis)
        }

        /**
         * Compares both bounds, so two custom periods with the same millis are equal, which
         * PeriodPresentation equality relies on.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomPeriod) return false

            if (fromMillis != other.fromMillis) return false
            if (toMillis != other.toMillis) return false

            return true
        }

        override fun hashCode(): Int {
            var result = fromMillis.hashCode()
            result = 31 * result + toMillis.hashCode()
            return result
        }

        override fun toString(): String {
            return "Other(from=$fromMillis, to=$toMillis)"
        }
    }

    /**
     * Reads start and then end. A preset's bounds therefore come from two separate clock reads,
     * and the window can be a few milliseconds longer than its nominal span. Each bound is
     * formatted with DateTimeHelper.formatFullDate.
     */
    fun toFilter(): FromBefore {
        return FromBefore(
            DateTimeHelper.formatFullDate(start),
            DateTimeHelper.formatFullDate(end)
        )
    }
}
