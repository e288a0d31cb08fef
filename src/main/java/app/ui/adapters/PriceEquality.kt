/*
 * Returns true when the two prices are equal by equals, and false otherwise.
 */
package app.ui.adapters

internal object PriceEquality : Function2<Any, Any, Boolean> {
    override operator fun invoke(
        first: Any,
        second: Any
    ) = first == second
}
