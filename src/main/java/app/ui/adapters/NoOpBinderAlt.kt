/*
 * Ignores both arguments and always returns an empty, immutable list.
 */
package app.ui.adapters

object NoOpBinderAlt : Function2<Any?, Any?, Any?> {
    override fun invoke(
        binderState: Any?,
        binderResult: Any?,
    ) = emptyList<Nothing>()
}
