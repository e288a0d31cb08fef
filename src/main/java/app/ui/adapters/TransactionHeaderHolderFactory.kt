/*
 * Inflates the transaction header row, whose root must be a TextView, and passes that same view as
 * both arguments of TextPairBinding3.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.TextPairBinding3
import java.util.Objects
import landedor.com.R

object TransactionHeaderHolderFactory:
        (LayoutInflater, ViewGroup) -> TextPairBinding3 {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): TextPairBinding3 {
        val view = inflater.inflate(R.layout.item_card_transactions_header, parent, false)
        // requireNonNull checks the inflated root before the cast and throws with the message
        // rootView.
        Objects.requireNonNull(view, "rootView")
        val textView = view as TextView
        return TextPairBinding3(textView, textView)
    }
}
