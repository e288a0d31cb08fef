/*
 * Payload function that returns an empty list for any pair of items.
 */
package app.ui.adapters

internal object NoOpAction : (Any, Any) -> List<*> {
    override fun invoke(oldItem: Any, newItem: Any): List<*> = listOf<Any>()
}
