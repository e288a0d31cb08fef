/*
 * Reads whether the to-account is still loading from the exchange state.
 */
package app.ui.exchange

object IsToAccountLoadingProperty : (ExchangeFeature.State) -> Boolean {
    override fun invoke(state: ExchangeFeature.State) = state.isToAccountLoading
}
