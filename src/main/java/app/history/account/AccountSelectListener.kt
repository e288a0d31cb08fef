package app.history.account

import androidx.lifecycle.lifecycleScope
import com.landedor.entity.account.AccountNetwork
import kotlinx.coroutines.launch

class AccountSelectListener(private val handler: FilterAccountsFragment) :
    (AccountNetwork) -> Unit {

    override fun invoke(account: AccountNetwork) {
        handler.lifecycleScope.launch {
            handler.navigator.run {
                val filter = currentFilter()
                val selectedAccount = filter.account
                // Picking the account whose currency is already filtered clears the account filter.
                // Any other pick replaces the filter's account.
                if (selectedAccount?.currency == account.currency) {
                    clearSecondFilter()
                } else {
                    filterState.value = currentFilter().copy(account = account)
                }
            }
        }
        handler.dismiss()
    }
}
