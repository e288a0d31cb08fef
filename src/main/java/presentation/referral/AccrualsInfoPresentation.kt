/*
 * Groups a named total and its currency with the accruals that make it up.
 */
package presentation.referral

import com.landedor.entity.account.PrettyCount

data class AccrualsInfoPresentation(
    val total: PrettyCount,
    val currency: String,
    val name: String,
    val accruals: List<AccrualPresentation>,
)
