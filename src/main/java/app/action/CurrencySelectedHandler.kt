package app.action

internal class CurrencySelectedHandler(private val owner: LoanPaymentScheduleFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Always requests LTV history with the fixed id "1" and an empty callback. p1 is the id of
        // the row whose Pay was tapped: the loan detail repays that row's amount, if the schedule
        // still holds the row (a reload may have dropped it after the row was drawn).
        owner.presenter.showLtvHistory("1"){}
        owner.store.getState().payments.firstOrNull { it.id.toString() == p1 }?.let { owner.presenter.showError(it.amount) }
    }
}
