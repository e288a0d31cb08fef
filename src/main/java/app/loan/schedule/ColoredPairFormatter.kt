/*
 * Builds a SpannableString from the comma_values format applied to a value and a name, then
 * colours two ranges of it.
 */
package app.loan.schedule

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.storage.ResourceProvider
import landedor.com.R

class ColoredPairFormatter(val resources: ResourceProvider) {
    fun buildColoredText(resources: ResourceProvider, textValue: String, textName: String) =
        SpannableString(
            resources.getFormattedString(
                R.string.comma_values,
                textValue,
                textName
            )
        ).apply {
            // The white span starts at the first occurrence of textValue and ends at offset
            // textValue.length; colours come from the resources argument, not the constructor
            // property.
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.constWhite)),
                indexOf(textValue),
                textValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The gray span runs from the first comma to the end of the text.
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.jetGray)),
                indexOf(","),
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}
