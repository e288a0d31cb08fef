package app.deposits

import app.account.model.AccountPresenter
import app.deposit.model3.DepositDetailPresentation
import app.dispatch.CallbackAdapter
import app.dispatch.MultiCallbackDispatcher
import app.nav.FragmentDestination
import app.storage.DelegatingRequester
import deposits.creation.listener.CreateDepositCallbacks
import feature.model.HelpModels

class DepositsNavigator(
    private val dispatcher         : DelegatingRequester,
    private val commands: AccountPresenter
) : CreateDepositCallbacks {

    override fun onClose() {
        // Replaces the root instead of pushing, so the deposits help history becomes the new base.
        dispatcher.replaceRoot(
            commands.loadHistoryFor(HelpModels.ArticleItem(theme = HelpModels.ArticleTheme.DEPOSITS))
        )
    }

    /**
     * Show and hide both open an overriding fragment destination; only the wrapper around the
     * deposit differs.
     */
    override fun onShow(deposit: DepositDetailPresentation) {
        dispatcher.navigateTo(
            FragmentDestination(
                null,
                local = MultiCallbackDispatcher(deposit, 17),
                override = true
            )
        )
    }

    override fun onHide(deposit: DepositDetailPresentation) {
        dispatcher.navigateTo(
            FragmentDestination(
                null,
                local = CallbackAdapter(deposit, 12),
                override = true
            )
        )
    }

    override fun onStart() {
        dispatcher.exit()
    }

    /**
     * Pushes the fee screen on top, so back returns here.
     */
    override fun onStop() {
        dispatcher.navigateTo(
            commands.loadFees()
        )
    }
}
