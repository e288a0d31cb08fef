/*
 * Treats two items as equal when equals says so, nulls included.
 */
package dorvatia

object ItemsEqualityCheck : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean = p1 == p2
}
