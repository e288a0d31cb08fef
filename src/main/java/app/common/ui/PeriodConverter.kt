/*
 * Turns a Period into a from/before date range that ends now and starts the period's length
 * earlier.
 */
package app.common.ui

import app.ui.DateTimeHelper
import com.landedor.entity.filters.FromBefore
import com.landedor.entity.filters.Period

class PeriodConverter {

    /**
     * Other throws IllegalArgumentException; a Fixed period of 86,400,000 ms puts from one day
     * before now.
     */
    fun convert(period: Period) = FromBefore(
        from = DateTimeHelper.formatFullDate(System.currentTimeMillis() - when (period) {
            is Period.Custom -> period.millis
            is Period.Fixed -> period.millis
            is Period.Other -> throw IllegalArgumentException("The type doesn't have period millis")
        }),
        before = DateTimeHelper.formatFullDate(System.currentTimeMillis()),
        period = period
    )
}
