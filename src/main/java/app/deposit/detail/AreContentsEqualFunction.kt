/*
 * Treats two values as having equal contents exactly when they are ==.
 */
package app.deposit.detail

internal object AreContentsEqualFunction : (Any, Any) -> Boolean {
    override fun invoke(p1: Any, p2: Any): Boolean {
        return p1 == p2
    }
}
