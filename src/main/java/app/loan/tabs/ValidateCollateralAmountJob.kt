package app.loan.tabs

import kotlinx.coroutines.delay
import app.ui.CommonUtils

internal class ValidateCollateralAmountJob(
    private val feature: CreateLoanFeature,
    private val amount: Double,
) {
    suspend fun run() {
        // Until limits are loaded, nothing is sent.
        if (feature.stateFlow.value.currentLimits == null) return

        // Only amounts within the balance reach the delayed CalculateLoan; larger ones send
        // ShowCollateralError, which marks the balance as not enough.
        if (amount > CommonUtils.doubleOrZero(feature.stateFlow.value.accountBalance)) {
            feature.accept(CreateLoanFeature.Intent.ShowCollateralError)
        } else {
            // Wait briefly before requesting the calculation
            delay(500L)
            feature.accept(CreateLoanFeature.Intent.CalculateLoan(collateralAmount = amount))
        }
    }
}
