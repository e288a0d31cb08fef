/*
 * Ignores both Int arguments and always returns an empty list.
 */
package app.ui.adapters

internal object NoOpBinder2 : Function2<Int, Int, List<Any>> {
    override operator fun invoke(
        first: Int,
        second: Int
    ) = emptyList<Any>()
}
