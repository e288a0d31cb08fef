/*
 * Discards both inputs and always yields an empty, immutable list.
 */
package app.ui.adapters

object NoOpPairFunctionAlt : Function2<Any?, Any?, Any?> {
    override fun invoke(
        _dummy: Any?,
        _dummy2: Any?,
    ) = emptyList<Nothing>()
}
