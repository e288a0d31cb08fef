/*
 * Sends the currency chosen in the loan picker to the owner's store as SelectLoanCurrency.
 */
package app.loan.tabs

internal class LoanAmountInputHandler(val owner: CreateLoanFragment): (String) -> Unit {
    override fun invoke(currency: String) {
        owner.store.accept(CreateLoanFeature.Intent.SelectLoanCurrency(currency))
    }
}
