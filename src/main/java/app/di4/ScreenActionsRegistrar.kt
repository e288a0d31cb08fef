/*
 * Registers the jets screen's state bindings. Each watched state field drives one part of the
 * fragment: the loading skeleton, the refresh progress bar, and the from and to city labels.
 */
package app.di4

import androidx.core.view.isVisible
import app.common.ui.StateHolder
import app.ui.toggleState

class ScreenActionsRegistrar(
    private val fragment: JetsFragment
) : (StateHolder<JetsFeature.State>.FieldWatcher) -> Unit {
    override fun invoke(watcher: StateHolder<JetsFeature.State>.FieldWatcher) {
        watcher.watchField(JetsFeature.State::isEmptyLoading) { fragment.skeletonAdapter.value.toggleState(it) }
        watcher.watchField(JetsFeature.State::isRefreshing) { fragment.binding.pbRefreshing.isVisible = it }
        watcher.watchField(JetsFeature.State::cityFrom, CityFromBinder(fragment))
        // The destination field is read through the CityToProperty getter object rather than a
        // property reference.
        watcher.watchField(CityToProperty, CityToBinder(fragment))
    }
}
