package app.profile.contract

import app.account.model.AccountPresenter
import app.common.ui.FormMode
import app.common.ui.PaymentAction
import app.storage.DelegatingRequester
import app.login.LoginViewModel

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
        view.navigateTo(strings.loadAccounts())
    }

    /**
     * The route of every other login (home, then passcode creation) with 2FA on top: leaving 2FA
     * goes on to create the passcode, and home loads the user.
     */
    override fun showContent() {
        view.delegate.newRootChain(
            *(optionsProvider?.buildItems(strings) ?: arrayOf(strings.loadSection(), strings.loadFilter(FormMode.CREATE))),
            strings.loadCode(),
        )
    }

    override fun showDefaultContent() {
        // Falls back to the default screens when no options provider is set or it yields nothing
        val actions = optionsProvider?.buildItems(strings)
            ?: arrayOf(
                strings.loadSection(),
                strings.loadFilter(FormMode.CREATE),
            )
        // Only a null result falls back; an empty array reaches execute unchanged.
        view.delegate.newRootChain(*actions)
    }

    override fun showError() {
        view.replaceScreen(strings.loadRegistration())
    }

    override fun showProgress() {
        view.replaceScreen(strings.loadAccounts())
    }

    override fun showTitle(title: String) {
        view.navigateTo(strings.loadByCode(title))
    }

    /**
     * Same destination as showError, but through show rather than replace.
     */
    override fun showRetry() {
        view.navigateTo(strings.loadRegistration())
    }

    override fun hideLoading() {
        view.exit()
    }

    override fun hideError() {
        view.replaceScreen(strings.loadRegistration())
    }

    override fun hideProgress() {
        view.replaceScreen(strings.loadCount())
    }
}
