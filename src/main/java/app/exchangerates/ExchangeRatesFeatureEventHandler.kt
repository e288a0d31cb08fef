/*
 * Reduces each page Intent and the current State to a new State, plus an Effect for Load. Load
 * asks for Effect.Dismissed, which the loader answers with SetExchangeRates or Retry. Retry waits,
 * then shows the error only if no rates are held.
 */
package app.exchangerates

import app.elm.Update
import kotlinx.coroutines.delay

internal object ExchangeRatesFeatureEventHandler :
  suspend (ExchangeRatesPageFeature.Intent, ExchangeRatesPageFeature.State) -> Update<ExchangeRatesPageFeature.State, ExchangeRatesPageFeature.Effect> {
  override suspend fun invoke(
    event: ExchangeRatesPageFeature.Intent,
    state: ExchangeRatesPageFeature.State
  ): Update<ExchangeRatesPageFeature.State, ExchangeRatesPageFeature.Effect> {
    return when (event) {
      is ExchangeRatesPageFeature.Intent.Load -> {
        // With cached rates a reload keeps them on screen without a spinner; with an empty list
        // isLoading becomes true.
        val isRatesEmpty = state.exchangeRates.isEmpty()
        Update(
          state = state.copy(isLoading = isRatesEmpty, isErrorVisible = false),
          cmd = ExchangeRatesPageFeature.Effect.Dismissed
        )
      }
      is ExchangeRatesPageFeature.Intent.SetExchangeRates -> {
        // Replaces the list wholesale and ends loading; the error flag keeps the value Load gave
        // it.
        Update(state.copy(isLoading = false, exchangeRates = event.list))
      }
      is ExchangeRatesPageFeature.Intent.Retry -> {
        // Suspends for 500 ms before the error appears; this branch does not request another load.
        delay(500L)
        val exchangeRates = state.exchangeRates
        Update(state.copy(isLoading = false, isErrorVisible = exchangeRates.isEmpty()))
      }
    }
  }
}
