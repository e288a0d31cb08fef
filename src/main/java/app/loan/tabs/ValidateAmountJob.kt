/*
 * Validates a loan amount against the current limits, sending MinAmountError, MaxAmountError or,
 * after 500 ms, CalculateLoan.
 */
package app.loan.tabs

import com.landedor.entity.MaxMinString
import kotlinx.coroutines.delay
import app.ui.CommonUtils

internal class ValidateAmountJob(
    private val feature: CreateLoanFeature,
    private val amount: Double,
) {
    suspend fun run() {
        val limits: MaxMinString? = feature.stateFlow.value.currentLimits
        // With no limits loaded, nothing is sent.
        if (limits == null) return

        // Bounds are inclusive: if min and max parse to 100 and 500, then both 100 and 500 reach
        // CalculateLoan.
        if (amount < CommonUtils.parseNumber(limits.min)) {
            feature.accept(CreateLoanFeature.Intent.MinAmountError)
        } else if (amount > CommonUtils.parseNumber(limits.max)) {
            feature.accept(CreateLoanFeature.Intent.MaxAmountError)
        } else {
            // Wait briefly before requesting the calculation
            delay(500L)
            feature.accept(CreateLoanFeature.Intent.CalculateLoan(amount = amount))
        }
    }
}
