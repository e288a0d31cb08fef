/*
 * Inflates the account list row layout and wraps its root and five child views in an
 * AccountBalanceHolder, failing at once when the layout lacks any of them. The object is itself a
 * function of inflater and parent, so it can be passed wherever a holder factory lambda of that
 * shape is expected.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.AccountBalanceHolder
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings
import landedor.com.R

object AccountViewHolderFactory: (LayoutInflater, ViewGroup) -> AccountBalanceHolder {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): AccountBalanceHolder {
        // Passing false for attachToRoot keeps the view detached, while parent still supplies the
        // layout params.
        val v = inflater.inflate(R.layout.item_list_account, parent, false)
        // Each lookup throws a NullPointerException naming the missing resource ID, so a removed
        // view fails here instead of later at bind time.
        val ivBlocked: AppCompatImageView = ViewBindings.findChildViewById(v, R.id.iv_blocked)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.iv_blocked)))
        val ivCurrencyIcon: ShapeableImageView = ViewBindings.findChildViewById(v, R.id.iv_currency_icon)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.iv_currency_icon)))
        val tvCount: AppCompatTextView = ViewBindings.findChildViewById(v, R.id.tv_count)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.tv_count)))
        val tvCurrencyWithDecimal: AppCompatTextView = ViewBindings.findChildViewById(v, R.id.tv_currency_with_decimal)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.tv_currency_with_decimal)))
        val tvInfo: TextView = ViewBindings.findChildViewById(v, R.id.tv_info)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.tv_info)))
        // The cast requires the layout root to be a LinearLayout; any other root throws a
        // ClassCastException.
        return AccountBalanceHolder((v as LinearLayout), ivBlocked, ivCurrencyIcon, tvCount, tvCurrencyWithDecimal, tvInfo)
    }
}
