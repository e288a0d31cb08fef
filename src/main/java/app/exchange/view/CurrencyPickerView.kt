/*
 * View contract for a currency picker screen: showing the picker with a callback taking a nullable
 * selection, rate display, loading state, error resources, item highlighting and dismissal.
 */
package app.exchange.view

import androidx.fragment.app.FragmentManager as b0_2
import app.deposit.model2.DepositCalculationDataPresentation
import com.landedor.entity.account.Currency

interface CurrencyPickerView {

    fun showCurrencyPicker(fragmentManager: b0_2, currencies: List<Currency>, listener: (String?) -> Unit)

    fun showExchangeRate(depositCalculationDataPresentation: DepositCalculationDataPresentation)

    fun showLoading()
    fun hideLoading()

    fun showErrorRes(errorRes: Int)

    fun highlightItems(list: List<Int>, currentStateViewIndex: Int)

    fun dismiss()

    fun clearSelection()
}
