/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package search

object NoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) = Unit
}
