/*
 * Opens the to-account picker on click. It flags the account matching the selected to-account,
 * leaves out the selected from-account and passes 2 to the router.
 */
package app.ui.exchange

import android.view.View

class OpenToAccountPicker(private val fragment: ExchangeFragment)
    : (View) -> Unit {
    override fun invoke(view: View) {
        val state = fragment.store.stateFlow.value
        val items = state.accounts.map { account ->
            account.copy(isSelected = account.item.accountId == state.selectedToAccount?.accountId)
        }
            .filter { it.item.accountId != state.selectedFromAccount?.accountId }
        fragment.router.showAccounts(fragment.childFragmentManager, items, 2)
    }
}
