/*
 * Implements CurrencyPickerView as navigation: each callback builds a screen through
 * AccountPresenter and hands it to DelegatingRequester, choosing dispatchRequest, navigateTo or
 * newRootScreen per call, while the currency picker is delegated directly to the presenter.
 */
package app.deposit

import androidx.fragment.app.FragmentManager as b0_2
import app.account.model.AccountPresenter
import app.deposit.model2.DepositCalculationDataPresentation
import app.exchange.view.CurrencyPickerView
import app.storage.DelegatingRequester
import com.landedor.entity.account.Currency
import feature.model.HelpModels

class DepositPresenter(val view: DelegatingRequester, val interactor: AccountPresenter) : CurrencyPickerView {

    override fun showLoading() {
        view.finishChain()
    }

    /**
     * The resource id is passed unchanged as the page number to loadPage.
     */
    override fun showErrorRes(resId: Int) {
        view.dispatchRequest(interactor.loadPage(resId))
    }

    override fun hideLoading() {
        // Only this callback uses newRootScreen for its screen.
        view.newRootScreen(interactor.loadDeposits())
    }

    override fun dismiss() {
        // Opens the help article for the DEPOSITS theme.
        view.dispatchRequest(interactor.loadHistoryFor(HelpModels.Article(HelpModels.ArticleTheme.DEPOSITS)))
    }

    override fun showCurrencyPicker(menu: b0_2, items: List<Currency>, callback: (String?) -> Unit) {
        interactor.pickCurrency(menu, items, callback)
    }

    override fun showExchangeRate(calculation: DepositCalculationDataPresentation) {
        view.navigateTo(interactor.loadDepositConfirmation(calculation))
    }

    override fun highlightItems(currencies: List<Int>, amount: Int) {
        // Currencies and amount go unchanged to loadPageFor.
        view.dispatchRequest(interactor.loadPageFor(currencies, amount))
    }

    override fun clearSelection() {
        view.navigateTo(interactor.loadFees())
    }
}
