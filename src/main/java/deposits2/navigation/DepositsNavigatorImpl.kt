package deposits2.navigation

import app.account.model.AccountPresenter
import app.storage.DelegatingRequester
import feature.model.HelpModels

/**
 * Deposits list navigation through the flow's requester: screens come from the account presenter.
 * backToMain leaves the whole flow through the parent router; exit steps back inside the flow,
 * which leaves it too when the list is the flow's root.
 */
class DepositsNavigatorImpl(
    private val requester: DelegatingRequester,
    private val presenter: AccountPresenter
) : DepositsRouter {

    override fun openDeposit() {
        requester.navigateTo(presenter.loadFees())
    }

    override fun openVerification(level: Int) {
        requester.dispatchRequest(presenter.loadPage(level))
    }

    override fun backToMain() {
        requester.closeDelegate()
    }

    /**
     * "More about deposits" opens the deposits help articles.
     */
    override fun navigateToDepositsPages() {
        requester.dispatchRequest(
            presenter.loadHistoryFor(HelpModels.Article(theme = HelpModels.ArticleTheme.DEPOSITS))
        )
    }

    override fun exit() {
        requester.exit()
    }
}
