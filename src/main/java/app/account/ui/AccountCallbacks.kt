/*
 * Callback contract for account loading: start, error, fragment display with items, the loaded
 * list, and selection or removal by id.
 */
package app.account.ui

import androidx.fragment.app.FragmentManager as b0_2
import com.landedor.entity.account.AccountPresentation

interface AccountCallbacks {

    fun onLoadStarted()
    fun onError(message: String?)
    fun onShowFragment(fragment: b0_2, items: List<*>)
    /**
     * Carries a non-null selected account alongside the list.
     */
    fun onAccountsLoaded(accounts: List<AccountPresentation>, selected: AccountPresentation)
    fun onAccountSelected(id: String?)
    fun onAccountRemoved(id: String?)
}
