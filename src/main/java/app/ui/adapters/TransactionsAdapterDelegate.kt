package app.ui.adapters

import app.databinding.CardTransactionBinding
import com.landedor.entity.card.CardTransactionPresentation
import ui.binding.BindingDelegate

/**
 * One card transaction row: icon by type, merchant, signed amount and time; a tap hands the
 * transaction to accept.
 */
fun transactionsAdapterDelegate(
    accept: (CardTransactionPresentation) -> Unit
): BindingDelegate<CardTransactionPresentation, CardTransactionBinding> = BindingDelegate(
    inflate = { inflater, parent -> CardTransactionItemInflater(inflater, parent) as CardTransactionBinding },
    isForType = CardTransactionFilter(),
    bind = { helper, _ ->
        val bindAction = CardTransactionBindAction(helper, accept)
        helper.onBind = { binding, item -> bindAction(binding, item) }
    },
)
