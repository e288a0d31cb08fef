/*
 * Accepts a picker date only when it lies in the inclusive range from start to end, both in epoch
 * milliseconds.
 */
package app.ui

import android.os.Parcel
import app.ui.CommonUtils.longOrZero
import com.google.android.material.datepicker.CalendarConstraints

class DateRangeValidator(val start: Long, val end: Long) :
        CalendarConstraints.DateValidator {
    override fun isValid(date: Long): Boolean {
        return longOrZero(start) <= date && end >= date
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }
}
