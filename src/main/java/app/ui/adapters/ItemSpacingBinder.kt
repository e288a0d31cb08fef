package app.ui.adapters

import ui.binding.ViewBindingHelper

internal class ItemSpacingBinder(private val dpValue: Float, private val leftMargin: Int, private val rightMargin: Int) :
    (ViewBindingHelper<String, DateHeaderBinding>, String) -> Unit {
    override fun invoke(
        delegate: ViewBindingHelper<String, DateHeaderBinding>,
        string: String,
    ) {
        // Replaces the bind callback with one holding these spacing values; the string is ignored.
        delegate.onBind = TextStyleBinder(dpValue, leftMargin, rightMargin)
    }
}
