/*
 * Screen contract for payment: loading, error and empty states, or a list of stateful accounts
 * shown with a FragmentManager.
 */
package app.payment

import androidx.fragment.app.FragmentManager as b0_2
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation

interface PaymentView {
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showEmpty()
    fun showAccounts(accounts: List<Stateful<AccountPresentation>>, fm: b0_2)
}
