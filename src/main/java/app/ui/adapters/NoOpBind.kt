/*
 * Ignores the binding and item and returns an empty list.
 */
package app.ui.adapters

class NoOpBind : (Any?, Any?) -> Any? {
    override operator fun invoke(
        b: Any?,
        i: Any?
    ): Any? =     emptyList<Unit>()
}
