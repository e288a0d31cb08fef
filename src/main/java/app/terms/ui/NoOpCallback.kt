/*
 * Ignores both arguments and always returns an empty list.
 */
package app.terms.ui

internal object NoOpCallback : (Any, Any) -> Any {
    override fun invoke(first: Any, second: Any): Any {
        return emptyList<Any>()
    }
}
