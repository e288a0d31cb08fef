/*
 * Ignores both arguments; every call returns an empty list of Unit.
 */
package app.ui.adapters

class NoOpDetach : (Any?, Any?) -> Any? {
    override operator fun invoke(
        b: Any?,
        i: Any?
    ): Any? =     emptyList<Unit>()
}
