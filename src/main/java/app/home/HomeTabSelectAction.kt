/*
 * Selecting the home tab sends Show2faBanner to the HomeFragment's store.
 */
package app.home

class HomeTabSelectAction(
    private val component: HomeFragment,
) : () -> Unit {
    override fun invoke() {
        component.store.accept(HomeFeature.Action.Show2faBanner)
    }
}
