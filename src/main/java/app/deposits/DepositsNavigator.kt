/*
 * Handles the deposit-creation flow's callbacks by turning each one into a call on the
 * DelegatingRequester. Target screens come from the AccountPresenter or from screen factories
 * built around the given deposit. Some callbacks replace the root screen, others push a screen,
 * and onStart exits.
 */
package app.deposits

import app.account.model.AccountPresenter
import app.deposit.model3.DepositDetailPresentation
import app.nav.FragmentDestination
import app.storage.DelegatingRequester
import deposits.creation.listener.CreateDepositCallbacks
import feature.model.HelpModels

class DepositsNavigator(
    private val dispatcher         : DelegatingRequester,
    private val commands: AccountPresenter
) : CreateDepositCallbacks {

    /**
     * Replaces the root with the help history for the DEPOSITS article theme.
     */
    override fun onClose() {
        dispatcher.newRootScreen(
            commands.loadHistoryFor(HelpModels.Article(theme = HelpModels.ArticleTheme.DEPOSITS))
        )
    }

    override fun onShow(deposit: DepositDetailPresentation) {
        // onShow opens the withdraw screen for the given deposit, while onHide opens its about
        // screen.
        dispatcher.navigateTo(
            FragmentDestination(
                null,
                DepositWithdrawScreenFactory(deposit),
                true
            )
        )
    }

    override fun onHide(deposit: DepositDetailPresentation) {
        dispatcher.navigateTo(
            FragmentDestination(
                null,
                DepositAboutScreenFactory(deposit),
                true
            )
        )
    }

    /**
     * Leaves the current screen rather than opening a new one.
     */
    override fun onStart() {
        dispatcher.exit()
    }

    /**
     * Leaves the withdraw page for the deposit where the withdrawal began: the flow's deposit pager
     * opens anew as its root, so the deposit loads again.
     */
    override fun stopPage() {
        dispatcher.newRootScreen(commands.observeBalance())
    }

    /**
     * Pushes the fees screen on top of the current one, so the root is kept.
     */
    override fun onStop() {
        dispatcher.navigateTo(
            commands.loadFees()
        )
    }
}
