/*
 * Two-argument function that ignores both items and always returns an empty list.
 */
package app.ui.adapters

object UnitInvokerC : (Any?, Any?) -> List<Any> {
    override fun invoke(oldItem: Any?, newItem: Any?): List<Any> {
        return emptyList()
    }
}
