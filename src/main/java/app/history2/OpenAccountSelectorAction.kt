/*
 * When invoked, shows a new account filter dialog in the fragment's child fragment manager, with
 * no tag.
 */
package app.history2

import app.history.account.FilterAccountsFragment

class OpenAccountSelectorAction(
    private val fragment: HistoryFragment
) : () -> Unit {

    override fun invoke() {
        FilterAccountsFragment().show(fragment.childFragmentManager, null)
    }
}
