/*
 * Builds the bind lambda for a card-transaction row. It casts its untyped arguments, throwing
 * ClassCastException on other types, then fills icon, merchant, amount and time from the item and
 * installs a click listener carrying that item.
 */
package app.ui.adapters

import androidx.core.content.ContextCompat
import app.databinding.CardTransactionBinding
import com.landedor.entity.card.CardTransactionPresentation
import com.landedor.entity.card.TransactionType
import ui.binding.ViewBindingHelper
import landedor.com.R

internal fun CardTransactionBindAction(
    adapter: ViewBindingHelper<CardTransactionPresentation, CardTransactionBinding>,
    onTransactionClick: (CardTransactionPresentation) -> Unit
) = { vh: Any, value: Any ->
    vh as CardTransactionBinding
    value as CardTransactionPresentation
    with(vh) {
        // The when has no else branch, so a new TransactionType value will not compile until it
        // gets an icon here.
        iconView.setImageResource(
            when (value.type) {
                TransactionType.DEBIT -> R.drawable.ic_card_transtaction_default
                TransactionType.CREDIT -> R.drawable.ic_card_deposit
            }
        )
        merchantText.text = value.merchantName
        with(amountText) {
            text = value.amountWithCurrency
            // Credits are tinted green; every other type, here DEBIT, stays black.
            setTextColor(
                ContextCompat.getColor(
                    adapter.holder.itemView.context,
                    if (value.type == TransactionType.CREDIT) R.color.green else R.color.black
                )
            )
        }
        timeText.text = value.timeStr
        // Replaced on every bind, so a recycled row reports its current item.
        adapter.setClickListener(
            CardTransactionClickListener(
                onTransactionClick,
                value
            )
        )
    }
}
