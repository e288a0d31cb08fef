/*
 * Returns true only when the item is a ButtonItem; null yields false.
 */
package app.ui.adapters

internal object JetItemMatcher : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?) = item is ButtonItem
}
