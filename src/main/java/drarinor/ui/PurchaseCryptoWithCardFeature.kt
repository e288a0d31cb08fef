/*
 * Holds the card crypto purchase screen's state and routes its actions. AmountInput goes to a
 * cancellable coroutine that runs AmountRecalcHandler; every other action goes straight to the
 * ElmFeature's reducer. The actor sees only the PurchaseCommand it is given, never the state. The
 * store starts from a default PurchaseState with Load as its one initial action.
 */
package drarinor.ui

import app.elm.ElmFeature
import com.landedor.entity.Message
import com.landedor.entity.account.Currency
import com.landedor.entity.crypto_purchase.CyneRaCalculationEntity
import app.purchase.order.PurchaseOrderDTO
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mappers.PurchaseInfo

/**
 * Store of the card crypto purchase screen: FeatureActionHandler is its reducer, OrderFlowHandler
 * its actor. Amount input is recalculated by AmountRecalcHandler after a pause in typing.
 */
class PurchaseCryptoWithCardFeature(
    reducer: FeatureActionHandler,
    actor: OrderFlowHandler
) : ElmFeature<PurchaseCryptoWithCardFeature.PurchaseState, PurchaseCryptoWithCardFeature.PurchaseCommand,
    PurchaseCryptoWithCardFeature.PurchaseAction, PurchaseCryptoWithCardFeature.PurchaseEffect>(
    initialState = PurchaseState(),
    initialActions = setOf(PurchaseAction.Load),
    reducer = { action, state -> reducer(action, state) },
    actor = { command -> actor(command) }
) {

    // The recalculation launched for the latest amount input; null until the first AmountInput
    // arrives.
    private var recalcJob: Job? = null

    /**
     * Amount input restarts the pending recalculation, so only the last edit is quoted.
     */
    override fun accept(message: PurchaseAction) {
        if (message is PurchaseAction.AmountInput) {
            recalcJob?.cancel()
            // Inside launch, this is the coroutine's own scope, so the labelled this is needed to
            // pass the store itself to AmountRecalcHandler.
            recalcJob = launch { AmountRecalcHandler(message, this@PurchaseCryptoWithCardFeature)() }
        } else {
            // Every action except AmountInput reaches the reducer here.
            super.accept(message)
        }
    }

    // Only forwards to accept, so dispatch also sends AmountInput through the cancellable
    // recalculation.
    fun dispatch(action: PurchaseAction) = accept(action)

    fun currentState(): PurchaseState = getState()

    // Defaults describe the screen before anything has loaded: isLoading true, amounts and limits
    // 0.0, no currency lists or choices, and kycLevel 0.
    data class PurchaseState(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val amount: Double = 0.0,
        val resultAmount: Double = 0.0,
        val isCalculating: Boolean = false,
        val isAmountInvalid: Boolean = false,
        val isOrderCreating: Boolean = false,
        val prettyRate: CharSequence? = null,
        val prettyLimits: CharSequence? = null,
        val message: Message? = null,
        val fromCurrencies: List<Currency> = emptyList(),
        val toCurrencies: List<Currency> = emptyList(),
        val fromCurrency: String? = null,
        val toCurrency: String? = null,
        val minAmount: Double = 0.0,
        val maxAmount: Double = 0.0,
        val needsVerification: Boolean = false,
        val kycLevel: Int = 0
    )

    // Load is the single initial action. AmountInput carries the raw String, while Valid and
    // Invalid carry a Double amount.
    sealed class PurchaseAction {
        object Load : PurchaseAction()
        object LoadError : PurchaseAction()
        data class FromCurrencyChanged(val value: PurchaseInfo) : PurchaseAction()
        data class VerificationError(val message: Message?, val kycLevel: Int) : PurchaseAction()
        object ShowFromCurrencies : PurchaseAction()
        object ShowToCurrencies : PurchaseAction()
        data class FromCurrencySelected(val currency: String) : PurchaseAction()
        data class ToCurrencySelected(val currency: String) : PurchaseAction()
        data class Calculated(val value: CyneRaCalculationEntity) : PurchaseAction()
        data class AmountInput(val value: String) : PurchaseAction()
        data class Valid(val amount: Double) : PurchaseAction()
        data class Invalid(val amount: Double) : PurchaseAction()
        object Empty : PurchaseAction()
        object Submit : PurchaseAction()
        object Noop : PurchaseAction()
    }

    // Info and Submit carry both currency strings and the amount, because the actor receives only
    // the command and has nothing else to read them from.
    sealed class PurchaseCommand {
        object LoadInfo : PurchaseCommand()
        data class Info(val from: String, val to: String, val amount: Double) : PurchaseCommand()
        data class Submit(val from: String, val to: String, val amount: Double) : PurchaseCommand()
        data class PickFrom(val currencies: List<Currency>) : PurchaseCommand()
        data class PickTo(val currencies: List<Currency>) : PurchaseCommand()
    }

    // One-off outputs beside the state: an error text, a created order, or a currency list to pick
    // from.
    sealed class PurchaseEffect {
        data class Error(val message: String) : PurchaseEffect()
        data class Order(val order: PurchaseOrderDTO) : PurchaseEffect()
        data class PickFrom(val currencies: List<Currency>) : PurchaseEffect()
        data class PickTo(val currencies: List<Currency>) : PurchaseEffect()
    }
}
