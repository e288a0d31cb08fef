/*
 * Sets TitleBinder2 as the onBind of the title delegate each time it is invoked, whatever string
 * is passed.
 */
package app.ui.adapters

import accounts.binding.ItemAccountTitleBinding as TitleBinding
import ui.binding.ViewBindingHelper

internal object EmptyStateBinder : (ViewBindingHelper<String, TitleBinding>, String) -> Unit {
    override fun invoke(
        delegate: ViewBindingHelper<String, TitleBinding>,
        string: String,
    ) {
        delegate.onBind = TitleBinder2
    }
}
