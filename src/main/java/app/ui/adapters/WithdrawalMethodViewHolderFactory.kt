/*
 * Inflates the withdrawal method row and builds a RedeemMethodHolder from its MaterialCardView
 * root, currency icon, subtitle and title, looked up in that order. If a child is missing, it
 * throws a NullPointerException naming that child's resource id. UiMiscUtils here is the androidx
 * ViewBindings class under another name.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.RedeemMethodHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings as UiMiscUtils
import landedor.com.R

object WithdrawalMethodViewHolderFactory :
    (LayoutInflater, ViewGroup) -> RedeemMethodHolder {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup): RedeemMethodHolder {
        val view = inflater.inflate(R.layout.item_withdrawal_method, viewGroup, false)

        // i advances from icon to subtitle to title as each lookup succeeds, so the message names
        // the first absent view. For example, if only the title is missing, i ends at tv_title.
        var i = R.id.iv_currency_icon

        val ivCurrencyIcon = UiMiscUtils.findChildViewById(view, R.id.iv_currency_icon) as ShapeableImageView?
        if (ivCurrencyIcon != null) {
            i = R.id.tv_subtitle

            val tvSubtitle = UiMiscUtils.findChildViewById(view, R.id.tv_subtitle) as TextView?
            if (tvSubtitle != null) {
                i = R.id.tv_title

                val tvTitle = UiMiscUtils.findChildViewById(view, R.id.tv_title) as TextView?
                if (tvTitle != null) {
                    return RedeemMethodHolder(view as MaterialCardView, ivCurrencyIcon, tvSubtitle, tvTitle)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
    }
}
