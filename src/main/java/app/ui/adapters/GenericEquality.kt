/*
 * Treats two list items as equal when == (structural equality) holds.
 */
package app.ui.adapters

internal object GenericEquality : (Any, Any) -> Boolean {
    override fun invoke(oldItem: Any, newItem: Any) = oldItem == newItem
}
