/*
 * Value holder for a button label; toString prints it as Button(text=...).
 */
package app.ui.adapters

data class ButtonItem(val text: String) {
    override fun toString() = "Button(text=$text)"
}
