/*
 * Binds a redeem method row according to its type. The icon is loaded from the currency for Crypto
 * and from the name for other types. Title and subtitle swap between the value's own title and its
 * method title, and a row click forwards the value to onClick.
 */
package app.ui.adapters

import app.databinding.RedeemMethodHolder
import app.svg.loadCurrencyIcon
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import ui.binding.ViewBindingHelper

class RedeemBinder(val type: RedeemType, val holder: ViewBindingHelper<RedeemValue, RedeemMethodHolder>, val onClick: (RedeemValue) -> Unit) :
    (RedeemMethodHolder, RedeemValue) -> Unit {
    override fun invoke(redeemMethodHolder: RedeemMethodHolder, redeemValue: RedeemValue) {
        val shapeableImageView = redeemMethodHolder.icon
        val type = type
        val redeemType = RedeemType.Crypto
        shapeableImageView.loadCurrencyIcon(
            if (type == redeemType) redeemValue.cur else redeemValue.name
        )
        // Bank methods show their own title first; other types lead with the method title.
        redeemMethodHolder.title.setText(if (type == RedeemType.Bank) redeemValue.title else redeemValue.getMethodTitle(holder.holder.itemView.getResources()))

        val subtitle = redeemMethodHolder.subtitle
        // Mirrors the title rule: for Bank the method title goes in the subtitle, and for every
        // other type the value's title does.
        subtitle.setText(if (type == RedeemType.Bank) redeemValue.getMethodTitle(holder.holder.itemView.getResources()) else redeemValue.title)
        holder.setClickListener(RedeemValueClickListener(onClick, redeemValue))
    }
}
