package app.action

internal class CurrencySelectedHandler(private val owner: LoanPaymentScheduleFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Always requests LTV history with the fixed id "1" and an empty callback, then shows p1
        // as an error.
        owner.presenter.showLtvHistory("1"){}
        owner.presenter.showError(p1)
    }
}
