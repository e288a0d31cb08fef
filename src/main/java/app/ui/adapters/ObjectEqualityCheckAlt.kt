/*
 * Equality via ==, which calls equals and treats two nulls as equal.
 */
package app.ui.adapters

object ObjectEqualityCheckAlt : (Any?, Any?) -> Boolean {
    override fun invoke(a: Any?, b: Any?): Boolean {
        return a == b
    }
}
