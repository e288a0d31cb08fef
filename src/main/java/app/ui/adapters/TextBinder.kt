/*
 * Writes the bound string into the second view of the pair and leaves the first view untouched.
 */
package app.ui.adapters

import app.databinding.TextPairBinding

object TextBinder : Function2<TextPairBinding, String, Unit> {
    override fun invoke(pairBinding: TextPairBinding, value: String) {
        pairBinding.second.setText(value)
    }
}
