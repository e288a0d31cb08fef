/*
 * Inflates the currency requisites row and wraps it in a ScrollBinding. It fails at once if the
 * layout lacks the ll_requisites container.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.databinding.ScrollBinding
import landedor.com.R

object CurrencyRequisitesViewCreator : (LayoutInflater, ViewGroup?) -> ScrollBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ScrollBinding {
        // attachToRoot is false, so the parent list adds the row itself rather than the inflater.
        val rootView = inflater.inflate(R.layout.item_currency_requisites, parent, false)
        val llRequisites = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_requisites)
        if (llRequisites == null) {
            // The thrown message names the missing view by its resource name rather than by its
            // raw integer ID.
            val resourceName = rootView.resources.getResourceName(R.id.ll_requisites)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast throws ClassCastException unless the layout's root is a NestedScrollView.
        return ScrollBinding(rootView as NestedScrollView, llRequisites)
    }
}
