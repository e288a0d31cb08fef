package app.ui

import android.os.Parcel
import app.ui.CommonUtils.longOrZero
import com.google.android.material.datepicker.CalendarConstraints

class OptionalDateRangeValidator(val start: Long?, val end: Long?) :
        CalendarConstraints.DateValidator {
    override fun isValid(date: Long): Boolean {
        // A null start becomes 0, so there is no lower bound after the epoch; a null end leaves
        // the range open, with no upper bound.
        return longOrZero(start) <= date && (end ?: Long.MAX_VALUE) >= date
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }
}
