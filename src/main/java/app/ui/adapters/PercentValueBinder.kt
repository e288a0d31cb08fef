/*
 * Fills a percent-value card from a Stateful wrapper: it wires the click, tints the rounded
 * background by selection, and shows the amount with its currency next to the percent. The data
 * comes from the state captured at construction, not from the i argument, so a binder must be
 * built for each item it shows, or a reused holder would display the old item.
 */
package app.ui.adapters

import android.view.View
import app.databinding.PercentValueBinding
import app.ui.CommonUtils
import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful
import ui.binding.ViewBindingHelper
import landedor.com.R

class PercentValueBinder(val binder: ViewBindingHelper<Stateful<PercentValue>, PercentValueBinding>,
        val state: Stateful<PercentValue>, val onClick: (PercentValue) -> Unit) :
        (PercentValueBinding, Stateful<PercentValue>) -> Unit {
    override fun invoke(v: PercentValueBinding, i: Stateful<PercentValue>) {
        binder.setClickListener(PercentValueClickListener(onClick, state))
        // When getDrawable returns null, apply is skipped and the background is set to null;
        // otherwise the drawable is tinted gray2 when selected and card when not.
        v.container.background =
                binder.getDrawable(R.drawable.bg_rounded_8dp)?.apply {
                    setTint(binder.getColor2(
                        if (this@PercentValueBinder.state.isSelected) R.color.gray2 else R.color.card))
                }
        // The zero test runs on the formatted string parsed back, so it judges the amount as it
        // would be displayed rather than the raw value.
        val value = CommonUtils.formatDecimal(state.item.value, 0, 2)
        val number = CommonUtils.parseNumber(value)
        // A zero amount is not shown
        if (CommonUtils.isZero(number)) {
            v.valueText.visibility = View.GONE
        } else {
            v.valueText.visibility = View.VISIBLE
            v.valueText.text = binder.getFormattedString(R.string.space_values_not_translatable, value, state.item.currency)
        }
        v.percentText.text = binder.getFormattedString(R.string.space_values_not_translatable, state.item.percent, "%")
    }
}
