package app.ui.adapters

import android.view.LayoutInflater
import app.databinding.SelectableItemBinding
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountNetwork
import ui.binding.BindingDelegate

/**
 * One selectable account row (AccountBinder); showBalance adds the balance, onClick gets the
 * tapped account unless it is blocked.
 */
fun accountDelegate(
    showBalance: Boolean,
    onClick: (AccountNetwork) -> Unit,
): BindingDelegate<Stateful<AccountNetwork>, SelectableItemBinding> = BindingDelegate(
    inflate = { inflater, parent -> SelectableItemBinding.inflate(inflater, parent, false) },
    isForType = { item -> item is Stateful<*> && item.item is AccountNetwork },
    areItemsSame = { old, new -> old.item.account == new.item.account },
    areContentsSame = { old, new -> old == new },
    bind = AccountBinder(showBalance, onClick),
    createInflaterProvider = { parent -> LayoutInflater.from(parent.context) },
)
