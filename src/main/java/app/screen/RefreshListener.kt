/*
 * Ignores the clicked view; TelbeRelFragment installs it as stateError's refresh listener.
 */
package app.screen

import android.view.View

/**
 * Слушатель повторной загрузки, посылает [TelbeRelFeature.Action.Start].
 */
internal class RefreshListener(
    private val fragment: TelbeRelFragment,
) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.store.accept(
            TelbeRelFeature.Action.Start
        )
    }
}
