/*
 * Inflates the deposit card layout and builds a DepositCardBinding from its nested bonus card and
 * name text. If a required child is missing, it throws with that child's resource name.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.BonusCardBinding
import app.databinding.DepositCardBinding
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings

object DepositItemBinder : (LayoutInflater, ViewGroup) -> DepositCardBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup): DepositCardBinding {
        val view = p1.inflate(landedor.com.R.layout.item_deposit, p2, false)
        // Remembers which required child was not found
        var missingId = landedor.com.R.id.deposit_layout
        val depositLayout = ViewBindings.findChildViewById<View>(view, landedor.com.R.id.deposit_layout)
        if (depositLayout != null) {
            // The nested deposit_layout view is bound as a BonusCardBinding before the name text
            // is looked up.
            val bonusCard = BonusCardBinding.bind(depositLayout)
            val nameAndAmountText =
                ViewBindings.findChildViewById<TextView>(view, landedor.com.R.id.tv_deposit_name_and_amount)
            if (nameAndAmountText != null) {
                return DepositCardBinding(view as MaterialCardView, bonusCard, nameAndAmountText)
            }
            // Unlike the earlier lookup, missingId is updated after this lookup has failed. The
            // outcome is the same: the reported ID is the text view's.
            missingId = landedor.com.R.id.tv_deposit_name_and_amount
        }
        // If deposit_layout itself is missing, missingId keeps its initial value and that name is
        // reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
