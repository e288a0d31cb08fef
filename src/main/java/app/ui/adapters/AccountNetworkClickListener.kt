/*
 * Click handler for a network row. If blocked was true at construction, every click is ignored;
 * otherwise the AccountNetwork inside the Stateful goes to onNetworkSelected.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountNetwork

class AccountNetworkClickListener(
    private val blocked: Boolean,
    private val onNetworkSelected: (accountNetwork: AccountNetwork) -> Unit,
    private val accountNetworkStateful: Stateful<AccountNetwork>,
) : Function1<View, Unit> {
    override fun invoke(
        view: View,
    ) {
        if (!blocked) {
            onNetworkSelected(accountNetworkStateful.item)
        }
    }
}
