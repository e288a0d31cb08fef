/*
 * Shows the text in the second view of a TextPairBinding5, with a size in dp and left and top
 * margins taken from marginStart and marginTop.
 */
package app.ui.adapters

import android.widget.LinearLayout
import app.databinding.TextPairBinding5

class TextStyleBinder(
    val textSize: Float,
    val marginStart: Int,
    val marginTop: Int
) : (TextPairBinding5, String) -> Unit {
    override fun invoke(binding: TextPairBinding5, text: String) {
        // -2 is WRAP_CONTENT. The params are new, so their right and bottom margins are 0 and stay
        // 0.
        val layoutParams = LinearLayout.LayoutParams(-2, -2)
        layoutParams.setMargins(marginStart, marginTop, layoutParams.marginEnd, layoutParams.bottomMargin)
        binding.second.setText(text)
        binding.second.setTextSize(1, textSize)
        binding.second.setLayoutParams(layoutParams)
    }
}
