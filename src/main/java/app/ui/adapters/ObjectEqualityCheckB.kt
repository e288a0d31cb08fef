/*
 * Compares two values with ==, so two nulls count as equal.
 */
package app.ui.adapters

object ObjectEqualityCheckB : (Any?, Any?) -> Boolean {
    override fun invoke(item1: Any?, item2: Any?): Boolean {
        return item1 == item2
    }
}
