/*
 * Inflates the card transaction row and builds its binding by looking up each required child view
 * in turn. A missing child stops the chain, and the exception names that child.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings
import landedor.com.R

object CardTransactionItemInflater : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // attachToRoot is false, so the parent only supplies layout parameters and the list
        // attaches the row itself.
        val root = (p1 as LayoutInflater).inflate(R.layout.item_card_transaction, p2 as ViewGroup, false)
        // Holds the id of the lookup in progress; after a failed lookup it still names that view
        // for the message below.
        var id = R.id.cv_thumbnail
        val thumbnail = ViewBindings.findChildViewById<android.view.View>(root, R.id.cv_thumbnail) as MaterialCardView?
        if (thumbnail != null) {
            id = R.id.iv_thumbnail
            val iv = ViewBindings.findChildViewById<android.view.View>(root, R.id.iv_thumbnail) as ImageView?
            if (iv != null) {
                id = R.id.tv_amount_with_currency
                val amount = ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_amount_with_currency) as TextView?
                if (amount != null) {
                    id = R.id.tv_merchant_name
                    val name = ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_merchant_name) as TextView?
                    if (name != null) {
                        id = R.id.tv_time
                        val time = ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_time) as TextView?
                        if (time != null) {
                            // The root is cast to LinearLayout, so the layout's root element must
                            // be of that type or this throws ClassCastException.
                            return app.databinding.CardTransactionBinding(
                                root as LinearLayout,
                                iv,
                                amount,
                                name,
                                time
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into a
        // readable resource name.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
