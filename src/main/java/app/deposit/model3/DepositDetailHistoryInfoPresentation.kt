/*
 * Holds one deposit history entry entirely as strings, with the bonus and previous amount each
 * split into an integer part and a decimal part that carries the currency; @Parcelize generates
 * the Parcelable code.
 */
package app.deposit.model3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositDetailHistoryInfoPresentation(
    val title: String,
    val currency: String,

    val prettyTime: String,
    val prettyDate: String,

    val bonusInt: String,
    val bonusDecimalWithCurrency: String,

    val previousAmountInt: String,
    val previousAmountDecimalWithCurrency: String,
) : Parcelable
