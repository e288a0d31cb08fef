package app.profile

import app.nav.FragmentDestination
import app.storage.Navigator
import helpcenter.HelpCenterCallback

/**
 * Holds no state; each help-center callback turns into exactly one navigator call.
 */
internal class DrarinorBlockPresenter(
    private val navigator: Navigator,
) : HelpCenterCallback {

    override fun onTabSelected(category: Int) = navigator.f(
        FragmentDestination(null, DetailHelpCenterDestination(category), true)
    )

    override fun onRetry() = navigator.d(FragmentDestination(null, HelpCenterDestination, true))

    override fun onItemClicked(item: Int) =
        navigator.f(
            FragmentDestination(
                null,
                HelpCenterItemDestination(item),
                true
            )
        )

    override fun onCloseRequested() = navigator.e()

}
