/*
 * Ignores both arguments and returns an empty list as the result.
 */
package app.ui.adapters

class NoOpAttach : (Any?, Any?) -> Any? {
    override operator fun invoke(
        b: Any?,
        i: Any?
    ): Any? =     emptyList<Unit>()
}
