package app.deposit

import androidx.camera.core.e0_2
import androidx.fragment.app.b0_2
import app.account.model.AccountPresenter
import app.deposit.model2.DepositCalculationDataPresentation
import app.exchange.view.CurrencyPickerView
import app.storage.DelegatingRequester
import com.landedor.entity.account.Currency
import feature.model.HelpModels
import app.nav.d_2

/**
 * CurrencyPickerView whose callbacks route to screens built by AccountPresenter and handed to the
 * DelegatingRequester.
 */
class DepositPresenter(val view: DelegatingRequester, val interactor: AccountPresenter) : CurrencyPickerView {

    override fun showLoading() {
        view.e()
    }

    override fun showErrorRes(resId: Int) {
        view.dispatchRequest(interactor.verificationScreen(resId))
    }

    override fun hideLoading() {
        view.d(interactor.depositsScreen())
    }

    /**
     * Dismissing opens the help article for the deposits theme rather than closing anything.
     */
    override fun dismiss() {
        view.dispatchRequest(interactor.helpArticleScreen(HelpModels.ArticleItem(HelpModels.ArticleTheme.DEPOSITS)))
    }

    override fun showCurrencyPicker(menu: b0_2, items: List<Currency>, callback: (String) -> Unit) {
        // Picker display and its callback are delegated to the presenter unchanged.
        interactor.showCurrencyPicker(menu, items, callback)
    }

    override fun showExchangeRate(calculation: DepositCalculationDataPresentation) {
        view.f(d_2(null, e0_2(calculation, 14), true))
    }

    /**
     * Both values pass through unchanged to build the deposit items screen.
     */
    override fun highlightItems(currencies: List<Int>, amount: Int) {
        view.dispatchRequest(interactor.depositItemsScreen(currencies, amount))
    }

    override fun clearSelection() {
        view.f(interactor.depositHistoryScreen())
    }
}
