/*
 * Builds a CardLimitBinding for one card-limit row. It inflates item_card_limit without attaching
 * it to the container, looks up each required child by id in a fixed order, and hands the found
 * views to the binding's constructor. Every lookup is followed by a null check that throws
 * NullPointerException with the id's resource name. The first missing view therefore stops the
 * build, and no partial binding is returned.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.CardLimitBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import landedor.com.R

// The limit title views are only checked for presence.
internal val CardLimitBindingInflater: (inflater: LayoutInflater, container: ViewGroup) -> CardLimitBinding = { inflater, container ->
    inflater.inflate(R.layout.item_card_limit, container, false).let { root ->
        val barrierPaymentBlockView = R.id.btn_change
        // findChildViewById searches the root's descendants and yields null, not an exception, for
        // an absent id, which is why each lookup carries its own check.
        val btnChangeView = ViewBindings.findChildViewById<MaterialButton>(root, barrierPaymentBlockView)
        if (btnChangeView == null) {
            // getResourceName maps the numeric id to its full resource name so the message says
            // which view is missing; it is only called on the failure path.
            val id = root.resources.getResourceName(barrierPaymentBlockView)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val progressViewId = R.id.progress
        val progressIndicatorView = ViewBindings.findChildViewById<LinearProgressIndicator>(root, progressViewId)
        if (progressIndicatorView == null) {
            val id = root.resources.getResourceName(progressViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val nameCardLimitId = R.id.tv_current_limit_title
        val currentLimitTitleView = ViewBindings.findChildViewById<TextView>(root, nameCardLimitId)
        if (currentLimitTitleView == null) {
            val id = root.resources.getResourceName(nameCardLimitId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val limitValueViewId = R.id.tv_current_limit_value
        val currentLimitValueView = ViewBindings.findChildViewById<TextView>(root, limitValueViewId)
        if (currentLimitValueView == null) {
            val id = root.resources.getResourceName(limitValueViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val maxLimitTitleViewId = R.id.tv_max_limit_title
        val maxLimitTitleView = ViewBindings.findChildViewById<TextView>(root, maxLimitTitleViewId)
        if (maxLimitTitleView == null) {
            val id = root.resources.getResourceName(maxLimitTitleViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val maxLimitValueViewId = R.id.tv_max_limit_value
        val maxLimitValueView = ViewBindings.findChildViewById<TextView>(root, maxLimitValueViewId)
        if (maxLimitValueView == null) {
            val id = root.resources.getResourceName(maxLimitValueViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val titleViewId = R.id.tv_title
        val titleView = ViewBindings.findChildViewById<TextView>(root, titleViewId)
        if (titleView == null) {
            val id = root.resources.getResourceName(titleViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }

        // The cast requires item_card_limit's top element to be a MaterialCardView, else it throws
        // ClassCastException. Arguments follow the constructor order: button, progress, current
        // value, max value and title.
        CardLimitBinding(
            root as MaterialCardView,
            btnChangeView,
            progressIndicatorView,
            currentLimitValueView,
            maxLimitValueView,
            titleView,
        )
    }
}
