/*
 * Display-side contract for a purchase order screen: loading, messages, errors, showing an order,
 * retrying, opening history, and a currency picker shown through the given FragmentManager that
 * reports the chosen value as a String.
 */
package app.purchase.order

import androidx.fragment.app.FragmentManager as b0_2
import com.landedor.entity.account.Currency

interface PurchaseOrderContract {
    fun showLoading()
    fun hideLoading()

    fun close()
    fun showMessage(message: String)
    fun showError(resId: Int)
    fun showOrder(order: PurchaseOrderDTO)

    fun onRetry()

    /** Opens the crypto purchase history. */
    fun showHistory()

    fun showCurrencyPicker(fragment: b0_2, currencies: List<Currency>, onCurrencySelected: (String) -> Unit)
}
