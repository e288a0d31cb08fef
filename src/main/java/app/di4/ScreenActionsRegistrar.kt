package app.di4

import app.common.ui.StateHolder

class ScreenActionsRegistrar(
    private val fragment: JetsFragment
) : (StateHolder.FieldWatcher) -> Unit {
    /**
     * Registers one watcher per state field; each action receives that field's current value.
     */
    override fun invoke(watcher: StateHolder.FieldWatcher) {
        watcher.watchField(EmptyLoadingProperty.instance, SkeletonVisibilityAction(fragment))
        watcher.watchField(RefreshingProperty.instance, ProgressVisibilityAction(fragment))
        watcher.watchField(CityFromProperty.instance, CityToBinder(fragment))
        watcher.watchField(CityToProperty, CityFromBinder(fragment))
    }
}
