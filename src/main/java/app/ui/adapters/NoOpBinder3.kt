/*
 * Ignores both arguments and returns ay.c0.a.
 */
package app.ui.adapters

internal object NoOpBinder : (Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any = ay.c0.a
}
