/*
 * Debounces an amount entry: after a 500 ms pause it requests an LTV calculation, or clears the
 * LTV for a zero amount, then reports the amount change.
 */
package app.loan.collateral

import app.loan.collateral.AddCollateralAmountContract.Msg
import app.ui.isZero
import kotlinx.coroutines.delay

class AmountValidationDelay(
    private val amount: Double,
    private val contract: AddCollateralAmountContract,
) {

    suspend operator fun invoke() {
        delay(500L)
        contract.send(
            if (amount.isZero()) Msg.LtvLoaded(null) else Msg.CalculateLtv(amount),
        )
        contract.dispatch(Msg.AmountChanged(amount))
    }
}
