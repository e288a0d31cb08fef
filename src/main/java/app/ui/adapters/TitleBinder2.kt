/*
 * Puts the given string into the binding's text view.
 */
package app.ui.adapters

import accounts.binding.ItemAccountTitleBinding as SingleTextBinding

object TitleBinder2 : (SingleTextBinding, String) -> Unit {
    override fun invoke(binding: SingleTextBinding, text: String) {
        binding.text.setText(text)
    }
}
