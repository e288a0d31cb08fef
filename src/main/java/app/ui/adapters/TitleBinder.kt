/*
 * Ignores the title and only sets TextBinder as the helper's onBind, which then writes each bound
 * string into the pair.
 */
package app.ui.adapters

import app.databinding.TextPairBinding
import ui.binding.ViewBindingHelper

object TitleBinder : Function2<ViewBindingHelper<String, TextPairBinding>, String, Unit> {
    override fun invoke(
        rootHelper: ViewBindingHelper<String, TextPairBinding>,
        title: String,
    ) {
        rootHelper.onBind = TextBinder
    }
}
