/*
 * Reducer for the purchase screen: it maps each PurchaseAction and the current PurchaseState to an
 * Update holding the next state and at most one command. Load asks for LoadInfo, and the loaded
 * info then fills the state. Currency and amount changes set isCalculating and request a new quote
 * through Info, and Calculated later settles it. The constructor's text is a preset target
 * currency that also triggers an initial quote. Actions not listed fall to the else branch and
 * return Update() with its defaults.
 */
package drarinor.ui

import app.elm.Update
import app.ui.CommonUtils
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseAction
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseCommand
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseState
import currencypicker.CurrencyMapper
import app.storage.ResourceProvider

/**
 * text is the preset target currency, mapper converts the info's currency lists for the pickers,
 * and resources formats the limits and rates.
 */
class FeatureActionHandler(
  private val text: String?,
  private val mapper: CurrencyMapper,
  private val resources: ResourceProvider
) {
  /**
   * Only builds Update values; network work runs later, when OrderFlowHandler handles the returned
   * command.
   */
  suspend operator fun invoke(
    action: PurchaseAction,
    state: PurchaseState
  ): Update<PurchaseState, PurchaseCommand> {
    return when (action) {
      PurchaseAction.Load ->
        Update(state.copy(isLoading = true), PurchaseCommand.LoadInfo)

      is PurchaseAction.FromCurrencyChanged -> {
        // isCalculating is set only when a non-blank preset currency is given.
        val shouldNotify = !text.isNullOrBlank()
        val info = action.value
        val calculation = info.calculation
        val from = mapper.mapToCurrencies(info.fromCurrencies)
        val to = mapper.mapToCurrencies(info.toCurrencies)
        val message = info.message
        // the preset currency is only applied while none is chosen yet
        val toCurrency = if (shouldNotify && state.toCurrency == null) text else null
        Update(
          state.copy(
            isLoading = false,
            amount = calculation.amount,
            isCalculating = shouldNotify,
            resultAmount = calculation.resultAmount,
            prettyRate = calculation.prettyRate,
            message = message,
            fromCurrencies = from,
            toCurrencies = to,
            toCurrency = toCurrency ?: calculation.toCurrency,
            fromCurrency = calculation.fromCurrency,
            minAmount = info.minAmount,
            maxAmount = info.maxAmount,
            prettyLimits = info.prettyLimits
          ),
          text?.let {
            // Built whenever text is non-null, using the server's from currency and amount with
            // the preset as the target.
            PurchaseCommand.Info(
              info.calculation.fromCurrency,
              it,
              info.calculation.amount
            )
          }
        )
      }

      // Only sets isError; the error text reaches the screen through the Error effect that
      // OrderFlowHandler emits together with LoadError.
      PurchaseAction.LoadError ->
        Update(state.copy(isError = true))

      // Passes only a command; OrderFlowHandler turns PickFrom into an effect that carries this
      // list to the screen.
      PurchaseAction.ShowFromCurrencies -> {
        val fromCurrencies = state.fromCurrencies
        Update(cmd = PurchaseCommand.PickFrom(fromCurrencies))
      }

      PurchaseAction.ShowToCurrencies -> {
        val toCurrencies = state.toCurrencies
        Update(cmd = PurchaseCommand.PickTo(toCurrencies))
      }

      is PurchaseAction.FromCurrencySelected ->
        Update(
          state.copy(isCalculating = true, fromCurrency = action.currency,
            // The limits are amounts of the currency paid with.
            prettyLimits = "${CommonUtils.formatWithUnit(state.minAmount, action.currency, resources)} – " +
              CommonUtils.formatWithUnit(state.maxAmount, action.currency, resources)),
          PurchaseCommand.Info(action.currency, state.toCurrency ?: "", state.amount)
        )

      is PurchaseAction.ToCurrencySelected ->
        Update(
          state.copy(isCalculating = true, toCurrency = action.currency),
          PurchaseCommand.Info(state.fromCurrency ?: "", action.currency, state.amount)
        )

      is PurchaseAction.Calculated -> {
        // The rate is formatted with the state's current currencies, to before from, the same
        // order as in OrderFlowHandler's Submit branch; a missing currency becomes an empty
        // string.
        val resultAmount = action.value.resultAmount
        val rate = action.value.rate
        Update(
          state.copy(
            isCalculating = false,
            resultAmount = resultAmount,
            prettyRate = CommonUtils.formatExchangeRate(
              rate, state.toCurrency ?: "", state.fromCurrency ?: "", resources
            )
          )
        )
      }

      is PurchaseAction.Valid ->
        Update(
          state.copy(amount = action.amount, isAmountInvalid = false, isCalculating = true),
          PurchaseCommand.Info(state.fromCurrency ?: "", state.toCurrency ?: "", action.amount)
        )

      // Empty and Invalid both zero resultAmount and flag the amount, and Empty also resets amount
      // to 0.0. Neither sends Info, so no quote is fetched for a zero or out-of-range amount.
      PurchaseAction.Empty ->
        Update(state.copy(amount = 0.0, isAmountInvalid = true, resultAmount = 0.0))

      is PurchaseAction.Invalid ->
        Update(state.copy(amount = action.amount, isAmountInvalid = true, resultAmount = 0.0))

      // Uses the stored amount, which changes only through Valid, Invalid, Empty and the loaded
      // info; the Noop that OrderFlowHandler returns afterwards clears isOrderCreating.
      PurchaseAction.Submit -> {
        Update(
          state.copy(isOrderCreating = true),
          PurchaseCommand.Submit(state.fromCurrency ?: "", state.toCurrency ?: "", state.amount)
        )
      }

      // Clears isOrderCreating and isCalculating. Submit sends Noop on both success and failure,
      // a quote only on failure.
      PurchaseAction.Noop ->
        Update(state.copy(isOrderCreating = false, isCalculating = false))

      is PurchaseAction.VerificationError ->
        Update(
          state.copy(
            isLoading = false,
            message = action.message,
            needsVerification = true,
            kycLevel = action.kycLevel
          )
        )

      else ->
        Update()
    }
  }
}
