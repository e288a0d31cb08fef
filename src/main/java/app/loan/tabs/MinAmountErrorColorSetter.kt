/*
 * Switches the min amount error text to the error colour when the watched flag is true, else light
 * gray; non-Booleans throw ClassCastException.
 */
package app.loan.tabs

internal class MinAmountErrorColorSetter(
    private val feature: CreateLoanFragment,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        val visible = p1 as Boolean
        val textView = feature.binding.minAmountError
        val color = if (!visible) CreateLoanFragment.resolveLightGrayColor(feature)
        else CreateLoanFragment.resolveErrorColor(feature)
        textView.setTextColor(color)
    }
}
