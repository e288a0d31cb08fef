/*
 * Inflates the currency row layout and checks its required children one by one. It returns a
 * CurrencyItemBinding on success, or throws with the name of the first missing view. Before each
 * lookup, missingId is set to the ID about to be checked, so on failure it holds that ID.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CurrencyItemBinding
import com.google.android.material.imageview.ShapeableImageView
import ui.util.UiMiscUtils

object CurrencyItemBinder : (LayoutInflater, ViewGroup) -> CurrencyItemBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup): CurrencyItemBinding {
        val view = p1.inflate(landedor.com.R.layout.item_currency, p2, false)
        // Remembers which required child was not found
        var missingId = landedor.com.R.id.iv_arrow_right
        // The arrow view must exist but is not kept in the binding. The order of checks is arrow,
        // currency image, currency text, then name.
        if ((UiMiscUtils.findChildViewById(view, landedor.com.R.id.iv_arrow_right) as AppCompatImageView?) != null) {
            missingId = landedor.com.R.id.iv_currency
            val currencyImage =
                UiMiscUtils.findChildViewById(view, landedor.com.R.id.iv_currency) as ShapeableImageView?
            if (currencyImage != null) {
                missingId = landedor.com.R.id.tv_currency
                val currencyText = UiMiscUtils.findChildViewById(view, landedor.com.R.id.tv_currency) as TextView?
                if (currencyText != null) {
                    missingId = landedor.com.R.id.tv_name
                    val nameText = UiMiscUtils.findChildViewById(view, landedor.com.R.id.tv_name) as TextView?
                    if (nameText != null) {
                        // The root is cast to ConstraintLayout, so any other root type fails with
                        // a cast error instead of the missing-view message.
                        return CurrencyItemBinding(view as ConstraintLayout, currencyImage, currencyText, nameText)
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if tv_currency is absent,
        // missingId still holds tv_currency and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
