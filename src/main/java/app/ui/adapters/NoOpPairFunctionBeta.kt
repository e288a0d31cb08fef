/*
 * Both arguments are unused; every call returns an empty immutable list.
 */
package app.ui.adapters

object NoOpPairFunctionBeta : Function2<Any?, Any?, Any?> {
    override fun invoke(
        viewGroup: Any?,
        viewBindingHelper: Any?,
    ) = emptyList<Nothing>()
}
