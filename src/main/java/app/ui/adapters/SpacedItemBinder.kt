/*
 * Bind step for button rows: each call sets the helper's onBind to a MarginClickBinder that
 * carries the click listener and the four margins from construction, in start, top, end, bottom
 * order.
 */
package app.ui.adapters

import android.view.View
import app.databinding.ButtonBinding
import ui.binding.ViewBindingHelper

internal class SpacedItemBinder(
    private val listener: (view: View) -> Unit,
    private val marginStart: Int,
    private val marginTop: Int,
    private val marginEnd: Int,
    private val marginBottom: Int
) : (ViewBindingHelper<ButtonItem, ButtonBinding>, ButtonItem) -> Unit {

    override fun invoke(helper: ViewBindingHelper<ButtonItem, ButtonBinding>, item: ButtonItem) {
        helper.onBind = MarginClickBinder(listener, marginStart, marginTop, marginEnd, marginBottom)
    }
}
