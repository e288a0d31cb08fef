/*
 * Gives true when the two values are equal; two nulls match.
 */
package app.ui.adapters

object ValueEqualityPairFunctionB : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return p1 == p2
    }
}
