package app.report

import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.common.ui.BaseParcelable
import app.common.ui.HomeTab
import app.common.ui.PaymentAction
import app.storage.SessionStore
import com.github.terrakok.cicerone.Router
import events.CreateLoanEvents

/**
 * Where the launch screen goes next: mail check, passcode check, home (or the shortcut's screens),
 * 2FA, or the logged-out flow.
 */
class LoanReportEventsImpl(
    private val router: Router,
    private val presenter: AccountPresenter,
    private val deeplink: BaseParcelable?,
    private val shortcut: PaymentAction?,
    private val session: SessionStore,
) : CreateLoanEvents {

    override fun showMessage(message: String) {
        router.navigateTo(presenter.loadByCode(message))
    }

    /**
     * With a passcode set, the check sheet opens as a child of the launch screen and reports back
     * through its IndexListener; without one, home opens at once.
     */
    override fun showScreen(screen: FragmentManager) {
        if (session.getEncryptedPasscode() != null) {
            presenter.showToolbar(false, 0, screen)
        } else {
            goBack()
        }
    }

    override fun goBack() {
        router.newRootChain(*(shortcut?.buildItems(presenter) ?: arrayOf(presenter.loadSection(HomeTab.HOME))))
    }

    override fun submit() {
        router.navigateTo(presenter.loadCode())
    }

    override fun close() {
        router.newRootScreen(presenter.loadPayments(shortcut, deeplink))
    }
}
