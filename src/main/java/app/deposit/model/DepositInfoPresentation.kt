/*
 * Display model for one deposit product: amount bounds and currency as strings, plus rate lists
 * for flexible and fixed terms.
 */
package app.deposit.model

data class DepositInfoPresentation(
    val minDepositAmount: String,
    val maxDepositAmount: String,
    val currency: String,
    val name: String,
    val flexPeriodsToPercentList: List<PeriodToPercent>,
    val fixPeriodsToPercentList: List<PeriodToPercent>
)
