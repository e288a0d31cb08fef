/*
 * Treats two values as the same item exactly when they are ==.
 */
package app.deposit.detail

internal object AreItemsEqualFunction : (Any, Any) -> Boolean {
    override fun invoke(p1: Any, p2: Any): Boolean {
        return p1 == p2
    }
}
