/*
 * Treats two history items as having the same content exactly when equals() returns true.
 */
package app.ui.adapters

object HistoryContentComparator : (Any, Any) -> Boolean {
    override fun invoke(
        oldItem: Any,
        newItem: Any,
    ): Boolean = oldItem == newItem
}
