package app.action

internal class CurrencySelectedHandler(private val owner: LoanPaymentScheduleFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Always requests LTV history with the fixed id "1" and an empty callback, then shows p1
        // as an error.
        owner.presenter.showLtvHistory("1"){}
        // p1 is the id of the row whose Pay was tapped: the loan detail repays that row's amount.
        owner.presenter.showError(owner.store.getState().payments.first { it.id.toString() == p1 }.amount)
    }
}
