/*
 * Ignores its two arguments and always returns an empty immutable list.
 */
package app.ui.adapters

object UnitResultFunction : Function2<Any?, Any?, Any?> {
    override fun invoke(
        _unused1: Any?,
        _unused2: Any?,
    ) = emptyList<Nothing>()
}
