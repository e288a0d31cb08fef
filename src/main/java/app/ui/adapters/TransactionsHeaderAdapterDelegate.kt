package app.ui.adapters

import app.databinding.TextPairBinding3
import ui.binding.BindingDelegate

/**
 * The date header (Today, Yesterday or the date) above a day's card transactions.
 */
fun transactionsHeaderAdapterDelegate(): BindingDelegate<String, TextPairBinding3> = BindingDelegate(
    inflate = TransactionHeaderHolderFactory,
    isForType = { item -> item is String },
    bind = { helper, _ ->
        helper.onBind = { binding, header -> binding.first.text = header }
    },
)
