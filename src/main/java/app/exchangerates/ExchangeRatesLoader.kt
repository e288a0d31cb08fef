/*
 * Runs the side effect of the exchange-rates page. On Effect.Dismissed it fetches rates for the
 * fixed currency pair, maps each DTO to a row item and answers with SetExchangeRates, or with
 * Retry when fetching or mapping fails.
 */
package app.exchangerates

import app.account.model.Currency2
import app.api.UserApi
import app.elm.SideEffect
import app.exchangerate.ExchangeRateMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class ExchangeRatesLoader(
  private val repository: UserApi,
  private val currencyPair: Currency2,
  private val rateMapper: ExchangeRateMapper
): suspend (CoroutineScope, ExchangeRatesPageFeature.Effect) -> SideEffect<ExchangeRatesPageFeature.Intent, Any> {

  override suspend fun invoke(
    scope: CoroutineScope,
    effect: ExchangeRatesPageFeature.Effect
  ): SideEffect<ExchangeRatesPageFeature.Intent, Any> {
    return when (effect) {
      is ExchangeRatesPageFeature.Effect.Dismissed -> {
        // runCatching covers both the network call and the mapping, so an exception thrown by the
        // mapper also yields Retry.
        runCatching {
          repository.getExchangeRates(currencyPair)
            .map { exchangeRateDto -> rateMapper.toRateItem(exchangeRateDto) }
        }.fold(
          onSuccess = { SideEffect(ExchangeRatesPageFeature.Intent.SetExchangeRates(list = it)) },
          onFailure = { if (it is CancellationException) throw it else SideEffect(ExchangeRatesPageFeature.Intent.Retry) }
        )
      }
    }
  }
}
