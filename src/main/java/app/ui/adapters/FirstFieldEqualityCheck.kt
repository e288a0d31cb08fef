/*
 * Treats two button items as equal when their text values match.
 */
package app.ui.adapters

object FirstFieldEqualityCheck : (ButtonItem, ButtonItem) -> Boolean {
    override fun invoke(item1: ButtonItem, item2: ButtonItem): Boolean = item1.text == item2.text
}
