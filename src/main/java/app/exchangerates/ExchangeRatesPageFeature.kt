/*
 * Wires the exchange rates page into an ElmFeature. It starts with a Load intent and sends Load
 * again each time the refresh-home flow emits. Intents go to ExchangeRatesFeatureEventHandler as
 * reducer and to ExchangeRatesLoader, built from the api, currency and mapper, as actor.
 */
package app.exchangerates

import app.account.model.Currency2 as Currency
import app.api.UserApi
import app.elm.ElmFeature
import app.exchangerate.ExchangeRateMapper
import app.storage.SystemChanges

class ExchangeRatesPageFeature(
    currency: Currency,
    systemChanges: SystemChanges,
    api: UserApi,
    mapper: ExchangeRateMapper,
) :
    ElmFeature<ExchangeRatesPageFeature.State, ExchangeRatesPageFeature.Effect, ExchangeRatesPageFeature.Intent, Any>(
        initialState = ExchangeRatesPageFeature.State(),
        initialActions = setOf(ExchangeRatesPageFeature.Intent.Load),
        reducer = ExchangeRatesFeatureEventHandler,
        actor = ExchangeRatesLoader(api, currency, mapper),
        subscriptions = setOf(ExchangeRatesFlow(systemChanges.refreshHomeFlow()))
    ) {

    /**
     * Starts loading, with no error and an empty list, so the first render has no rows yet.
     */
    data class State(
        val isLoading: Boolean = true,
        val isErrorVisible: Boolean = false,
        val exchangeRates: List<ExchangeRatePresentation> = emptyList(),
    )

    sealed class Intent {
        object Load : Intent()
        /**
         * Carries the loaded rows that replace exchangeRates in State.
         */
        data class SetExchangeRates(val list: List<ExchangeRatePresentation>) : Intent()
        object Retry : Intent()
    }

    sealed class Effect {
        object Dismissed : Effect()
    }
}
