package app.exchangerates

import app.account.model.Currency
import app.api.UserApi
import app.elm.ElmFeature
import app.exchangerate.ExchangeRateMapper
import app.storage.SystemChanges

/**
 * Starts by loading rates, then loads again each time the home refresh flow emits.
 */
class ExchangeRatesPageFeature(
    currency: Currency,
    systemChanges: SystemChanges,
    api: UserApi,
    mapper: ExchangeRateMapper,
) :
    ElmFeature<ExchangeRatesPageFeature.State, ExchangeRatesPageFeature.Effect, ExchangeRatesPageFeature.Intent, Any>(
        initialState = ExchangeRatesPageFeature.State(),
        initialIntents = setOf(ExchangeRatesPageFeature.Intent.Load),
        eventHandler = ExchangeRatesFeatureEventHandler(null),
        effectHandler = ExchangeRatesLoader(api, currency, mapper, null),
        externalEvents = setOf(ExchangeRatesFlow(systemChanges.refreshHomeFlow()))
    ) {

    /**
     * Defaults start in the loading state with no error, so the skeleton shows before the first
     * Load result arrives.
     */
    data class State(
        val isLoading: Boolean = true,
        val isErrorVisible: Boolean = false,
        val exchangeRates: List<ExchangeRateItem> = emptyList(),
    )

    sealed class Intent {
        object Load : Intent()
        data class SetExchangeRates(val list: List<ExchangeRateItem>) : Intent()
        object Retry : Intent()
    }

    sealed class Effect {
        object Dismissed : Effect()
    }
}
