/*
 * Builds pieces for list screens. One is a divider decoration configured in dp. The other is a
 * flat list that mixes date header strings with the items so an adapter can show them as sections.
 * Headers for today and yesterday come from resource strings; other headers use month names in the
 * default locale.
 */
package app.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.storage.ResourceProvider
import app.ui.CommonUtils.dpToPx
import ui.decoration.DividerItemDecoration
import landedor.com.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import android.text.format.DateUtils

object SectionBuilder {
    /**
     * All sizes are given in dp and converted to pixels; the single leadingOffset is applied to
     * both ends, and the line is drawn with a 1 dp stroke.
     */
    fun createDivider(
        context: Context,
        thickness: Int = 0,
        leadingOffset: Int = 0,
        @ColorRes color: Int = R.color.gray2,
        @ColorRes backgroundColor: Int = R.color.transparent
    ): DividerItemDecoration {
        return DividerItemDecoration(DividerItemDecoration.Builder(context).apply {
            orientation = 1
            dividerThickness = dpToPx(thickness).toInt()
            this.leadingOffset = dpToPx(leadingOffset)
            trailingOffset = dpToPx(leadingOffset)
            // A backgroundColor of 0 is used as the raw color value 0 and is not looked up as a
            // resource.
            backgroundPaint.color = if (backgroundColor == 0) 0 else ContextCompat.getColor(context, backgroundColor)
            dividerPaint.strokeWidth = dpToPx(1)
            dividerPaint.color = ContextCompat.getColor(context, color)
        })
    }

    // Inserts a date header before the first item of each day
    fun <T : Any> groupByDate(
        list: List<T>,
        resources: ResourceProvider,
        selectDate: (T) -> Date?
    ): List<Any> {
        // Items keep their input order, and the result holds both header strings and items.
        val grouped = ArrayList<Any>()
        list.forEach {
            // If selectDate throws, the item is still added but without a header; a null date also
            // adds no header.
            runCatching { selectDate(it) }.onSuccess { date ->
                val header = date?.let { it1 ->
                    val locale = Locale.getDefault()
                    when {
                        DateUtils.isToday(it1.time) -> resources.getString(R.string.today)
                        // The header for yesterday includes the day and month.
                        DateUtils.isToday(it1.time + 86_400_000) ->
                            resources.getFormattedString(
                                R.string.yesterday_s,
                                SimpleDateFormat("d MMMM", locale).format(it1)
                            )
                        else ->
                            SimpleDateFormat(
                                if (Calendar.getInstance().get(Calendar.YEAR) !=
                                    Calendar.getInstance().also { c -> c.time = it1 }.get(Calendar.YEAR)
                                ) {
                                    "d MMMM yyyy"
                                } else {
                                    "d MMMM"
                                }, locale
                            ).format(it1)
                    }
                }
                // contains scans the whole result, so a header text already present is not added
                // again, even when items of one day are not adjacent.
                if (header != null && !grouped.contains(header)) grouped.add(header)
            }
            grouped.add(it)
        }
        return grouped
    }
}
