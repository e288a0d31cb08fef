/*
 * Bottom sheet that lists withdrawal limits taken from fragment arguments: a minimum, a
 * single-operation maximum, a daily and a monthly maximum, each with a currency, plus description
 * paragraphs. Each argument is read through ArgumentDelegate with a lambda that checks its type.
 * onViewCreated hides the row of any limit equal to 0.0, fills the amount texts, and joins the
 * description with StringCaster.
 */
package app.withdrawal.limits

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import app.ui.ArgumentDelegate
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.withdrawal.databinding.FragmentLimitsBottomBinding
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class LimitsBottomSheet : BaseBottomSheetDialog(R.layout.fragment_limits_bottom) {

    companion object

    // Each argument falls back to its default when missing and must have the declared type
    private val min: Double by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_min") ?: 0.0
        // A missing key or a null value yields 0.0, which hides the row. A value of another type
        // fails the check: putInt("arg_min", 5) stores an Integer, not a Double, and throws.
        if (value !is Double) {
            throw ClassCastException("Property arg_min has different class type")
        }
        value
    }
    private val max: Double by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_max") ?: 0.0
        if (value !is Double) {
            throw ClassCastException("Property arg_max has different class type")
        }
        value
    }
    private val maxDay: Double by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_max_day") ?: 0.0
        if (value !is Double) {
            throw ClassCastException("Property arg_max_day has different class type")
        }
        value
    }
    private val maxMonth: Double by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_max_month") ?: 0.0
        if (value !is Double) {
            throw ClassCastException("Property arg_max_month has different class type")
        }
        value
    }
    private val currency: String by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_currency")
        // There is no default here. A missing value passes this check, but the cast below throws
        // on null, so arg_currency must be supplied.
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_currency has different class type")
        }
        value as String
    }
    private val description: List<String> by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_description")
        // Only the list type is checked; elements are not. A non-String element fails later,
        // inside StringCaster, when the description is joined.
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property arg_description has different class type")
        }
        @Suppress("UNCHECKED_CAST")
        value as List<String>
    }
    private val viewBinding: FragmentLimitsBottomBinding by FragmentViewBindingDelegate(
        this,
        FragmentLimitsBottomBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            btnOk.setOnClickListener { dismiss() }
            // Only exactly 0.0 hides a row, so a negative limit stays visible.
            flMin.isGone = min == 0.0
            flMaxSingle.isGone = max == 0.0
            flMaxDay.isGone = maxDay == 0.0
            flMaxMonth.isGone = maxMonth == 0.0
            // Amounts use Double.toString, so 1500.0 shows as "1500.0" and 10000000.0 as "1.0E7".
            // Texts are set even for hidden rows.
            tvMin.text = getString(R.string.space_values, min.toString(), currency)
            tvMaxSingle.text = getString(R.string.space_values, max.toString(), currency)
            tvMaxDay.text = getString(R.string.space_values, maxDay.toString(), currency)
            tvMaxMonth.text = getString(R.string.space_values, maxMonth.toString(), currency)
            // Items are separated by a blank line, so ["a", "b"] becomes "a\n\nb", and an empty
            // list gives an empty text.
            tvDescription.text = description.joinToString("\n\n", transform = StringCaster)
        }
    }
}
