/*
 * Opens the from-account picker on click. It reads the state once, flags the account matching the
 * selected from-account and drops the selected to-account, so it can't be offered as the source,
 * then passes 1 to the router.
 */
package app.ui.exchange

import android.view.View

class OpenFromAccountPicker(private val fragment: ExchangeFragment)
    : (View) -> Unit {
    override fun invoke(view: View) {
        val state = fragment.store.stateFlow.value
        val items = state.accounts.map { account ->
            account.copy(account.item, account.item.accountId == state.selectedFromAccount?.accountId, false)
        }
            .filter { it.item.accountId != state.selectedToAccount?.accountId }
        fragment.router.showAccounts(fragment.childFragmentManager, items, 1)
    }
}
