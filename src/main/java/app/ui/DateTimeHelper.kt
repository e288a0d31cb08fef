/*
 * Checks and formats times for display. The age tests compare against the current clock, and fixed
 * patterns format dates. A relative "ago" label is built from resource strings. formatRelativeTime
 * combines the age tests with formatDate. Both picker methods bound a Material date picker with a
 * validator, show it in the fragment's child fragment manager and pass the chosen epoch
 * milliseconds back through a callback.
 */
package app.ui

import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.storage.ResourceProvider
import landedor.com.R

object DateTimeHelper {
    /**
     * 604_800_000 ms is 7 days (7 × 24 × 3600 × 1000); a time exactly one week old counts as
     * older.
     */
    fun isOlderThanWeek(time: Long): Boolean =
        (System.currentTimeMillis() - time >= 604_800_000L)

    fun isOlderThanHour(time: Long): Boolean =
        (System.currentTimeMillis() - time >= TimeUnit.HOURS.toMillis(1))

    fun isOlderThanMinute(time: Long): Boolean =
        (System.currentTimeMillis() - time >= TimeUnit.MINUTES.toMillis(1))

    /**
     * Any failure, such as an invalid pattern, gives an empty string.
     */
    fun formatDate(time: Long, format: String): String = runCatching {
        SimpleDateFormat(format, Locale.getDefault()).format(time)
    }.getOrNull().orEmpty()

    fun secondsToMillis(time: Long): Long {
        return TimeUnit.SECONDS.toMillis(time)
    }

    fun formatFullDate(time: Long): String = formatDate(time, "dd.MM.yyyy")

    /**
     * Branches are tried in order, so the yesterday check comes before the minute checks. A time 5
     * minutes ago gives the plural minutes text plus "ago", a time 3 hours ago today gives today
     * with HH:mm, and a time 3 days ago gives dd.MM.yyyy.
     */
    fun formatRelativeTime(time: Long, resources: ResourceProvider): String = when {
        isOlderThanWeek(time) -> formatFullDate(time)
        // If the same time one day later falls today, the time was yesterday, and it is shown as
        // yesterday with its HH:mm.
        DateUtils.isToday(time + 86_400_000) ->
            resources.getFormattedString(
                R.string.comma_values,
                resources.getString(R.string.yesterday),
                formatDate(time, "HH:mm")
            )

        !isOlderThanMinute(time) ->
            resources.getString(R.string.less_one_minute_ago)

        !isOlderThanHour(time) && isOlderThanMinute(time) ->
            resources.getFormattedString(
                R.string.space_values,
                resources.getQuantityString(
                    R.plurals.minutes,
                    TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - time).toInt()
                ),
                resources.getString(R.string.ago)
            )
        DateUtils.isToday(time) ->
            resources.getFormattedString(
                R.string.comma_values,
                resources.getString(R.string.today),
                formatDate(time, "HH:mm")
            )
        else -> formatFullDate(time)
    }

    fun showDatePicker(fragment: Fragment, start: Long, onPicked: (Long) -> Unit) {
        // The upper bound is one year after the current time.
        val now =
            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365)
        val picker =
            MaterialDatePicker.Builder.datePicker()
                .setTheme(R.style.AppTheme_Calendar)
                .setTitleText(fragment.getString(R.string.select_period))
                .setCalendarConstraints(
                    CalendarConstraints.Builder().setValidator(
                        DateRangeValidator(start, now)
                    ).build()
                ).build()
        // Passes the selected day's epoch milliseconds to the caller.
        picker.addOnPositiveButtonClickListener {
            onPicked(it)
        }
        picker.show(fragment.childFragmentManager, null)
    }

    fun showDateRangePicker(
        fragment: Fragment,
        start: Long?,
        end: Long?,
        onPicked: (start: Long?, end: Long?) -> Unit
    ) {
        // A null start or end leaves that side of the range open through
        // OptionalDateRangeValidator.
        val picker =
            MaterialDatePicker.Builder.dateRangePicker()
                .setTheme(R.style.AppTheme_Calendar)
                .setTitleText(fragment.getString(R.string.select_period))
                .setCalendarConstraints(CalendarConstraints.Builder().setValidator(
                    OptionalDateRangeValidator(start, end)
                ).build()).build()
        picker.addOnPositiveButtonClickListener {
            onPicked(it.first, it.second)
        }
        picker.show(fragment.childFragmentManager, null)
    }

    /**
     * Parses a dot-separated year.month.day string and rewrites it as day, full month name and
     * year in the default locale; a parse failure gives null.
     */
    fun reformatIsoDate(string: String): String? {
        return runCatching {
            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(string)?.let {
                SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(it)
            }
        }.getOrNull()
    }
}

/**
 * These extension forms only forward to DateTimeHelper.
 */
fun Long.secondsToMillis(): Long = DateTimeHelper.secondsToMillis(this)

fun Long.formatDate(format: String): String = DateTimeHelper.formatDate(this, format)

fun Long.formatFullDate(): String = DateTimeHelper.formatFullDate(this)

fun Long.isOlderThanWeek(): Boolean = DateTimeHelper.isOlderThanWeek(this)
