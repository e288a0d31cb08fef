package app.deposit.creation

import app.ui.CommonUtils
import kotlinx.coroutines.delay

/**
 * Проверка суммы вклада по лимитам и отложенный расчет вклада.
 *
 * @property amount введенная сумма.
 */
internal class ValidateAmountCoroutine(
    private val feature: CreateDepositFeature,
    private val amount: Double
) {

    /**
     * Проверяем введенную сумму и после задержки запускаем расчет.
     */
    suspend fun validate() {
        // Without loaded limits, nothing is validated or calculated.
        val limits =
            feature.stateFlow().value.currentLimits
                ?: return
        // Проводим минимальную проверку значений
        if (amount < CommonUtils.parseNumber(limits.min)) {
            feature.accept(CreateDepositFeature.Action.MinAmountNotMet)
            return
        }
        // Both bounds are inclusive, so amounts equal to min or max pass.
        if (amount > CommonUtils.parseNumber(limits.max)) {
            feature.accept(CreateDepositFeature.Action.MaxAmountExceeded)
            return
        }
        // If this coroutine is cancelled during the delay, no calculation is requested.
        delay(500L)
        feature.accept(CreateDepositFeature.Action.CalculateDeposit(amount))
    }

}
