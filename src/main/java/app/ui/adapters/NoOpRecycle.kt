/*
 * Ignores binding and item alike and returns an empty list.
 */
package app.ui.adapters

class NoOpRecycle : (Any?, Any?) -> Any? {
    override operator fun invoke(
        b: Any?,
        i: Any?
    ): Any? =     emptyList<Unit>()
}
