/*
 * Holds a dp value and left and right margins, and on each call sets a TextStyleBinder built from
 * them as the delegate's onBind.
 */
package app.ui.adapters

import app.databinding.TextPairBinding5
import ui.binding.ViewBindingHelper

internal class ItemSpacingBinder(private val dpValue: Float, private val leftMargin: Int, private val rightMargin: Int) :
    (ViewBindingHelper<String, TextPairBinding5>, String) -> Unit {
    override fun invoke(
        delegate: ViewBindingHelper<String, TextPairBinding5>,
        string: String,
    ) {
        delegate.onBind = TextStyleBinder(dpValue, leftMargin, rightMargin)
    }
}
