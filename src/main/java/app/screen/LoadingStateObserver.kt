/*
 * Toggles the popular-flights skeleton; the first call after a new view builds it.
 */
package app.screen

import app.ui.toggleState

internal class LoadingStateObserver(
    private val fragment: TelbeRelFragment,
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.skeletonAdapter.toggleState(isLoading)
    }
}
