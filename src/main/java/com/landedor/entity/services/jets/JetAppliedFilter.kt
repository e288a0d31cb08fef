/*
 * Holds applied jet filters: chosen classes and producers, plus optional seat and cabin-height
 * pairs. Each list is parcelled as a count followed by its IdName entries, then the two pairs as
 * Serializable values. The Creator reads everything back in exactly that order. empty() gives the
 * state in which isEmpty is true.
 */
package com.landedor.entity.services.jets

import android.os.Parcel
import android.os.Parcelable
import kotlin.Pair as i_2

data class JetAppliedFilter(
        val classes: List<IdName>,
        val producers: List<IdName>,
        val numberOfSeats: i_2<Int, Int>?,
        val cabinHeight: i_2<Float, Float>?
) : Parcelable {

    val isEmpty get() = classes.isEmpty() && producers.isEmpty() && numberOfSeats == null && cabinHeight == null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The count goes before the entries so the reader knows how many IdName records to
            // read. For example, two classes are written as 2 followed by two id/name records.
            writeInt(classes.size)
            for (cityClass in classes) {
                cityClass.writeToParcel(this, flags)
            }
            writeInt(producers.size)
            for (producer in producers) {
                producer.writeToParcel(this, flags)
            }
            // kotlin.Pair is Serializable, so either a null or a pair can go through
            // writeSerializable.
            writeSerializable(numberOfSeats)
            writeSerializable(cabinHeight)
        }
    }

    class Creator : Parcelable.Creator<JetAppliedFilter> {

        override fun createFromParcel(parcel: Parcel): JetAppliedFilter {
            val classesCount = parcel.readInt()
            val classes = ArrayList<IdName>(classesCount)
            repeat(classesCount) {
                val cityClass = IdName.CREATOR.createFromParcel(parcel)
                classes.add(cityClass)
            }
            val producersCount = parcel.readInt()
            val producers = ArrayList<IdName>(producersCount)
            repeat(producersCount) {
                val producer = IdName.CREATOR.createFromParcel(parcel)
                producers.add(producer)
            }
            val numberOfSeats = parcel.readSerializable() as i_2<Int, Int>?
            val cabinHeight = parcel.readSerializable() as i_2<Float, Float>?
            return JetAppliedFilter(classes, producers, numberOfSeats, cabinHeight)
        }

        override fun newArray(size: Int) = arrayOfNulls<JetAppliedFilter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JetAppliedFilter> = Creator()

        fun empty() = JetAppliedFilter(emptyList(), emptyList(), null, null)
    }
}
