/*
 * Ignores its two arguments and returns an empty list of Unit.
 */
package app.ui.adapters

class NoOpUpdate : (Any?, Any?) -> Any? {
    override operator fun invoke(
        b: Any?,
        i: Any?
    ): Any? =     emptyList<Unit>()
}
