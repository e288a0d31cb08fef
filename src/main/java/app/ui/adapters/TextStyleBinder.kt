package app.ui.adapters

import android.view.ViewGroup
import app.databinding.TextPairBinding5

/**
 * Binds a date header: its text, the elevation in dp and the horizontal margins in px.
 */
internal class TextStyleBinder(
    private val dpValue: Float,
    private val leftMargin: Int,
    private val rightMargin: Int,
) : (TextPairBinding5, String) -> Unit {
    override fun invoke(binding: TextPairBinding5, text: String) {
        binding.first.text = text
        binding.first.elevation = dpValue * binding.first.resources.displayMetrics.density
        (binding.first.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.leftMargin = leftMargin
            params.rightMargin = rightMargin
            binding.first.layoutParams = params
        }
    }
}
