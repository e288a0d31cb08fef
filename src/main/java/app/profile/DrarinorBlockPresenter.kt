/*
 * Turns help center callbacks into navigation with the router, using screens built by
 * AccountPresenter. Tab and item clicks open category and article screens, retry makes the
 * category list the new root, and close exits.
 */
package app.profile

import app.account.model.AccountPresenter
import com.github.terrakok.cicerone.Router
import helpcenter.HelpCenterCallback

internal class DrarinorBlockPresenter(
    private val navigator: Router,
    private val presenter: AccountPresenter,
) : HelpCenterCallback {

    override fun onTabSelected(category: Int) = navigator.navigateTo(
        presenter.loadHelpCategory(category)
    )

    override fun onRetry() = navigator.newRootScreen(presenter.loadCategories())

    override fun onItemClicked(item: Int) =
        navigator.navigateTo(
            presenter.loadHelpArticle(item)
        )

    override fun onCloseRequested() = navigator.exit()

}
