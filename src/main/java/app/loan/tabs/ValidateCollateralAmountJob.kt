package app.loan.tabs

import kotlinx.coroutines.delay
import app.ui.CommonUtils

class ValidateCollateralAmountJob(
    private val feature: CreateLoanFeature,
    private val amount: Double,
) {
    suspend fun run() {
        // Until limits are loaded, nothing is sent.
        if (feature.stateFlow.value.currentLimits == null) return

        // Only amounts within the balance reach the delayed CalculateLoan; larger ones send
        // HideCollateralError.
        if (amount > CommonUtils.doubleOrZero(feature.stateFlow.value.accountBalance)) {
            feature.handleIntent(CreateLoanFeature.Intent2.HideCollateralError)
        } else {
            // Wait briefly before requesting the calculation
            delay(500L)
            feature.handleIntent(CreateLoanFeature.Intent2.CalculateLoan(collateralAmount = amount))
        }
    }
}
