/*
 * Inflates the account history row and builds an AmountCardBinding from it. The six required
 * children are looked up one at a time, and each nested check runs only if the previous view was
 * found. Before each lookup, missingId is set to the ID being sought, so the error thrown at the
 * end names the first view that is absent. The binding is returned only when all six children
 * exist.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.AmountCardBinding
import com.google.android.material.imageview.ShapeableImageView
import landedor.com.R

object HistoryItemViewCreator : (LayoutInflater, ViewGroup?) -> AmountCardBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): AmountCardBinding {
        // The row is inflated with attachToRoot false, so the RecyclerView adds it to the parent
        // itself.
        val rootView = inflater.inflate(R.layout.item_account_history, parent, false)
        // Worked case: if iv_currency_icon is present but tv_count is not, the checks stop with
        // missingId equal to R.id.tv_count, and the message names that resource.
        var missingId = R.id.iv_currency_icon
        val ivCurrencyIcon = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.iv_currency_icon)
        if (ivCurrencyIcon != null) {
            missingId = R.id.tv_count
            val tvCount = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_count)
            if (tvCount != null) {
                missingId = R.id.tv_difference
                val tvDifference = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_difference)
                if (tvDifference != null) {
                    missingId = R.id.tv_difference_decimal_with_currency
                    val tvDifferenceDecimalWithCurrency =
                        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_difference_decimal_with_currency)
                    if (tvDifferenceDecimalWithCurrency != null) {
                        missingId = R.id.tv_status_with_time
                        val tvStatusWithTime =
                            ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_status_with_time)
                        if (tvStatusWithTime != null) {
                            missingId = R.id.tv_type
                            val tvType = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_type)
                            if (tvType != null) {
                                // The root cast throws ClassCastException unless
                                // item_account_history is rooted in a ConstraintLayout.
                                return AmountCardBinding(
                                    rootView as ConstraintLayout,
                                    ivCurrencyIcon,
                                    tvCount,
                                    tvDifference,
                                    tvDifferenceDecimalWithCurrency,
                                    tvStatusWithTime,
                                    tvType,
                                )
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when some lookup returned null. getResourceName turns the
        // tracked ID into a readable name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
