/*
 * Forwards each received string unchanged to the store as a SelectCollateralCurrency intent.
 */
package app.loan.tabs

internal class TextInputDispatcher(private val feature: CreateLoanFragment) : ( String) -> Unit {

    override fun invoke(p1: String) {
        feature.store.accept(CreateLoanFeature.Intent.SelectCollateralCurrency(p1))
    }
}
