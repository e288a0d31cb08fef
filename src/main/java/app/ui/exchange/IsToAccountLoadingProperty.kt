package app.ui.exchange

/**
 * Selector for watchField, returning the state's isToAccountLoading flag unchanged.
 */
object IsToAccountLoadingProperty : (ExchangeFeature.State2) -> Boolean {
    override fun invoke(state: ExchangeFeature.State2) = state.isToAccountLoading
}
