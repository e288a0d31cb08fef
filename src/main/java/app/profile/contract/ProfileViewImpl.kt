package app.profile.contract

import app.account.model.AccountPresenter
import app.common.ui.FormMode
import app.common.ui.PaymentAction
import app.storage.DelegatingRequester
import vs.LoginViewModel

/**
 * Maps LoginViewModel callbacks onto DelegatingRequester calls with destinations built by
 * AccountPresenter.
 */
class ProfileViewImpl(
    private val view: DelegatingRequester,
    private val strings: AccountPresenter,
    private val optionsProvider: PaymentAction?,
) : LoginViewModel {

    override fun showEmpty() {
        view.show(strings.loadAccounts())
    }

    /**
     * Runs both destinations in one commandBuffer call, accounts first, then history.
     */
    override fun showContent() {
        view.commandBuffer.execute(
            strings.accountsDestination(),
            strings.loadHistory(),
        )
    }

    override fun showDefaultContent() {
        // Falls back to the default screens when no options provider is set or it yields nothing
        val actions = optionsProvider?.buildItems(strings)
            ?: arrayOf(
                strings.defaultDestination(),
                strings.loadFilter(FormMode.CREATE),
            )
        // Only a null result falls back; an empty array reaches execute unchanged.
        view.commandBuffer.execute(*actions)
    }

    override fun showError() {
        view.replace(strings.emptyDestination())
    }

    override fun showProgress() {
        view.update(strings.loadAccounts())
    }

    override fun showTitle(title: String) {
        view.show(strings.loadByCode(title))
    }

    /**
     * Same destination as showError, but through show rather than replace.
     */
    override fun showRetry() {
        view.show(strings.emptyDestination())
    }

    override fun hideLoading() {
        view.clear()
    }

    override fun hideError() {
        view.update(strings.emptyDestination())
    }

    override fun hideProgress() {
        view.update(strings.loadCount())
    }
}
