/*
 * Ignores both arguments; the result is always an empty list.
 */
package app.ui.adapters

class NoOpSwap : (Any?, Any?) -> Any? {
    override operator fun invoke(
        b: Any?,
        i: Any?
    ): Any? =     emptyList<Unit>()
}
