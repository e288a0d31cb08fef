/*
 * One accrual: its share of the total, its type, display text and tint.
 */
package presentation.referral

data class AccrualPresentation(
    val percentOfTotal: Float,
    val type: String,
    val prettyValue: String,
    val tint: Int,
)
