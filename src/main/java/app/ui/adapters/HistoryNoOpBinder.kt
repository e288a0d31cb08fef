/*
 * Returns an empty list for any pair of old and new items, whatever they contain.
 */
package app.ui.adapters

object HistoryNoOpBinder : (Any, Any) -> Any {
    override fun invoke(
        oldItem: Any,
        newItem: Any,
    ): Any = emptyList<Nothing>()
}
