/*
 * Installs an account-row binder on a view binding helper: each invoke builds an
 * AccountItemBinder2 from the helper, the enabled flag and the selection callback, and stores it
 * in the helper's onBind property.
 */
package app.ui.adapters

import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import accounts.binding.AccountItemBinding
import ui.binding.ViewBindingHelper

internal class AccountSelectionBinder(
    private val enabled: Boolean,
    private val onSelect: (AccountPresentation) -> Unit
) : Function2<
    ViewBindingHelper<Stateful<AccountPresentation>, AccountItemBinding>,
    Stateful<AccountPresentation>,
    Unit> {
    override operator fun invoke(
        helper: ViewBindingHelper<Stateful<AccountPresentation>, AccountItemBinding>,
        item: Stateful<AccountPresentation>
    ) {
        helper.onBind = AccountItemBinder2(helper, enabled, onSelect)
    }
}
