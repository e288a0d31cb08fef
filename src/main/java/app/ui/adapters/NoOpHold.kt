/*
 * Ignores both arguments and always returns an empty list as Any?.
 */
package app.ui.adapters

class NoOpHold : (Any?, Any?) -> Any? {
    override operator fun invoke(
        b: Any?,
        i: Any?
    ): Any? =     emptyList<Unit>()
}
