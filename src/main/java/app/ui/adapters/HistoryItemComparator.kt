/*
 * Treats two history items as the same item only when equals() returns true, the same test used
 * for content.
 */
package app.ui.adapters

object HistoryItemComparator : (Any, Any) -> Boolean {
    override fun invoke(
        oldItem: Any,
        newItem: Any,
    ): Boolean = oldItem == newItem
}
