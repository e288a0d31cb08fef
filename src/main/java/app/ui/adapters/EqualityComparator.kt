/*
 * Treats two values as equal when == (structural equality) holds.
 */
package app.ui.adapters

internal object EqualityComparator : (Any, Any) -> Boolean {
    override fun invoke(a: Any, b: Any): Boolean = a == b
}
