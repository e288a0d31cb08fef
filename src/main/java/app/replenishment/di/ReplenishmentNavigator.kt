package app.replenishment.di

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.base.BaseFragment
import app.garnoTra.GarnoTraFragment
import app.nav.FragmentDestination
import com.github.terrakok.cicerone.Router
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.replenishment.AccountPickerController
import crypto.address.qr.CryptoAddressQrCodeFragment
import feature.model.HelpModels
import ui.sheet.FragmentScreen

/**
 * The top-up flow's navigation: screens of the flow go on the flow's router, app screens come from
 * the presenter. host is the flow fragment currently shown (set on every injection), used for the
 * clipboard.
 */
class ReplenishmentNavigator(
    private val router: Router,
    private val presenter: AccountPresenter,
) : AccountPickerController {

    var host: BaseFragment? = null

    override fun close() {
        router.exit()
    }

    override fun onGarnoTraClicked() {
        router.navigateTo(FragmentDestination(null, { GarnoTraFragment() }, false))
    }

    // The fiat sheet's article is the one about topping up in EUR.
    override fun onArticleClicked() {
        router.navigateTo(presenter.loadHistoryFor(HelpModels.Article(HelpModels.ArticleTheme.REPLENISH_EUR)))
    }

    override fun onCopyToClipboardClick(address: String) {
        host?.copyToClipboard(address, address)
    }

    // No screen for picking an account's default deposit address exists in the app: nothing opens.
    override fun onChangeDefaultDepositAddressClick(accountId: String) = Unit

    override fun onPurchaseFromCardClick(currency: String, accountId: String) {
        router.navigateTo(presenter.loadByIban(currency))
    }

    // The sheet shows the address as a QR code; the warning stays on the top-up screen.
    override fun onShowCryptoAddressQrClick(address: String, warningMessage: String?) {
        router.navigateTo(FragmentScreen(null, {
            CryptoAddressQrCodeFragment().apply {
                arguments = bundleOf(CryptoAddressQrCodeFragment.ARG_QR_ADDRESS to address)
            }
        }, false))
    }

    override fun show(fragmentManager: FragmentManager, accounts: List<Stateful<AccountPresentation>>) {
        presenter.showAccounts(accounts, true, fragmentManager)
    }

    override fun onVerificationClick(level: Int) {
        router.navigateTo(presenter.loadPage(level))
    }
}
