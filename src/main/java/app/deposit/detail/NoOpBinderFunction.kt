/*
 * Returns an empty list for any two arguments and ignores both.
 */
package app.deposit.detail

internal object NoOpBinderFunction : (Any, Any) -> List<Any> {
    override fun invoke(p1: Any, p2: Any): List<Any> {
        return emptyList()
    }

}
