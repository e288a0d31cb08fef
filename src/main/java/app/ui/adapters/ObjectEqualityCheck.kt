/*
 * Compares two values with ==, so two nulls count as equal.
 */
package app.ui.adapters

object ObjectEqualityCheck : (Any?, Any?) -> Boolean {
    override fun invoke(a: Any?, b: Any?): Boolean {
        return a == b
    }
}
