/*
 * Inflates the detail history row layout and wraps its six child views in a ProfileItemBinding.
 * Each child is looked up by id in a fixed order. The first missing one stops the search and is
 * reported by resource name in a NullPointerException. Nothing is attached to the parent here.
 */
package app.deposit.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import account.binding.ProfileItemBinding
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings
import landedor.com.R

internal object HistoryItemViewHolderFactory : (LayoutInflater, ViewGroup) -> ProfileItemBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup): ProfileItemBinding {
        // attachToRoot is false, so the parent only supplies layout params and the caller decides
        // when the view is added.
        val view = p1.inflate(R.layout.item_detail_history_layout, p2, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.iv_currency_icon
        // id is set to the view being sought before each lookup. If the layout lacks both tv_count
        // and tv_type, the error names tv_count, because it is checked first.
        val currencyIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_currency_icon)
        if (currencyIcon != null) {
            id = R.id.tv_count
            val count = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_count)
            if (count != null) {
                id = R.id.tv_difference
                val difference = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_difference)
                if (difference != null) {
                    id = R.id.tv_difference_decimal_with_currency
                    val differenceDecimal = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_difference_decimal_with_currency)
                    if (differenceDecimal != null) {
                        id = R.id.tv_status_with_time
                        val statusWithTime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_status_with_time)
                        if (statusWithTime != null) {
                            id = R.id.tv_type
                            val type = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_type)
                            if (type != null) {
                                // The layout's root must be a ConstraintLayout, otherwise this
                                // cast throws ClassCastException; the views are passed in lookup
                                // order.
                                return ProfileItemBinding(
                                    view as ConstraintLayout,
                                    currencyIcon,
                                    count,
                                    difference,
                                    differenceDecimal,
                                    statusWithTime,
                                    type
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then holds that view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
