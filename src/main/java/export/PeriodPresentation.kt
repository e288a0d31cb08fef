/*
 * Pairs a display text with a Period2 and passes both through a Parcel. The text is written first
 * and the period second, with writeParcelable, which also records the period's concrete class so
 * the matching CREATOR, preset or custom, rebuilds it. The creator reads in that same order.
 * Equality needs equal text and equal periods, so preset entries match by singleton identity and
 * custom ones by their bounds.
 */
package export

import android.os.Parcel
import android.os.Parcelable

class PeriodPresentation(val text: String, val period: Period2) : Parcelable {

    override fun toString(): String {
        return "PeriodPresentation(text=$text, period=$period)"
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodPresentation) return false

        if (text != other.text) return false
        if (period != other.period) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + period.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(period, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PeriodPresentation> {
            override fun createFromParcel(parcel: Parcel): PeriodPresentation {
                return PeriodPresentation(
                    text = parcel.readString()!!,
                    period = parcel.readParcelable(PeriodPresentation::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<PeriodPresentation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
