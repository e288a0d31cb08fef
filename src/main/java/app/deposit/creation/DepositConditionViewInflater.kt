/*
 * Builds the binding for one deposit-condition list item from an inflated layout. Each required
 * child view is looked up in turn, and the first one that is missing decides which resource name
 * goes into the exception.
 */
package app.deposit.creation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import app.ui.binding2.ItemDepositConditionBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import androidx.viewbinding.ViewBindings
import landedor.com.R

/**
 * As a two-argument function, this object can be handed over wherever a factory from (inflater,
 * parent) to binding is expected.
 */
object DepositConditionViewInflater : Function2<LayoutInflater, ViewGroup, ItemDepositConditionBinding> {

    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemDepositConditionBinding {
        // With attachToRoot set to false, the view is not added to parent, so the list that calls
        // this attaches it.
        val root = layoutInflater.inflate(R.layout.item_deposit_condition, parent, false)

        // Id of the required child view currently being looked up, reported if it is missing
        var missingId = R.id.barrier_deposit_month_rate_condition
        // The barrier is checked first, so a layout without it fails before any other lookup.
        val barrierDepositGuidePercentRate =
            ViewBindings.findChildViewById<Barrier>(root, R.id.barrier_deposit_month_rate_condition)
        if (barrierDepositGuidePercentRate != null) {
            missingId = R.id.cb_deposit_month_rate_condition
            val cbDepositGuidePercentRate =
                ViewBindings.findChildViewById<MaterialCheckBox>(root, R.id.cb_deposit_month_rate_condition)
            if (cbDepositGuidePercentRate != null) {
                // The layout root must be a MaterialCardView; any other root type throws a
                // ClassCastException here, not the NullPointerException below.
                val cardView = root as MaterialCardView
                missingId = R.id.tv_deposit_month_rate_condition
                val tvDepositGuidePercentRate =
                    ViewBindings.findChildViewById<TextView>(root, R.id.tv_deposit_month_rate_condition)
                if (tvDepositGuidePercentRate != null) {
                    missingId = R.id.tv_selected_month_rate_condition_description
                    val tvDepositGuidePercentRateDescription =
                        ViewBindings.findChildViewById<TextView>(root, R.id.tv_selected_month_rate_condition_description)
                    if (tvDepositGuidePercentRateDescription != null) {
                        // The barrier only has to exist. The binding receives the card, checkbox,
                        // rate text and description, in that order.
                        return ItemDepositConditionBinding(
                            cardView,
                            cbDepositGuidePercentRate,
                            tvDepositGuidePercentRate,
                            tvDepositGuidePercentRateDescription
                        )
                    }
                }
            }
        }
        // Only reached when a lookup returned null, so missingId names the first view that was
        // absent.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
