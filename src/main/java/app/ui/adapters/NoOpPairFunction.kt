/*
 * Returns an empty immutable list whatever the two arguments are.
 */
package app.ui.adapters

object NoOpPairFunction : Function2<Any?, Any?, Any?> {
    override fun invoke(
        viewHandler: Any?,
        venueItem: Any?,
    ) = emptyList<Nothing>()
}
