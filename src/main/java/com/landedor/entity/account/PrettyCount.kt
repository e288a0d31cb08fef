/*
 * Holds an amount split into integer text, decimal text and a currency, with the sign kept as a
 * separate flag. Its methods build display strings from Android string resources, or parse the
 * parts back into a Double. It is Parcelable, so it can be passed between Android components.
 */
package com.landedor.entity.account

import android.content.res.Resources
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import landedor.com.R

@Parcelize
data class PrettyCount(val integer: String, val decimal: String, val currency: String, val isNegative: Boolean): Parcelable {
    @IgnoredOnParcel
    val prettyInteger = "${if (isNegative) "-" else ""}$integer"

    fun getDotedDecimalCurrency(resources: Resources): String {
        return resources.getString(R.string.dot_decimal_currency, decimal, currency)
    }

    fun getIntegerDecimalCurrency(resources: Resources): String {
        // The negative or plain format resource is chosen by isNegative, and both formats receive
        // integer, decimal and currency in that order.
        return resources.getString(if (isNegative) R.string.negative_integer_decimal_currency else R.string.integer_decimal_currency, integer, decimal, currency)
    }

    /**
     * Unlike prettyInteger, this puts a space after the minus sign, so "12" and "50" with
     * isNegative set give "- 12.50".
     */
    fun getPrettyIntegerDecimal() = if (isNegative) "- $integer.$decimal" else "$integer.$decimal"

    /**
     * Example: integer "12", decimal "50", negative gives -12.5; the integer's group spaces
     * ("2 000") are dropped; text that fails to parse gives 0.0.
     */
    fun getFullAmount(): Double = "$prettyInteger.$decimal".filterNot { it.isWhitespace() }.toDoubleOrNull() ?: 0.0
}
