/*
 * Returns whether two non-null values are equal under ==, which uses equals.
 */
package app.ui.adapters

object EqualityComparatorAlt : (Any, Any) -> Boolean {
    override fun invoke(p1: Any, p2: Any) = p1 == p2
}
