package app.loan.tabs

class AmountTextSetter(
    private val feature: CreateLoanFragment,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Any Number is accepted; 100 becomes "100.0". A non-Number throws ClassCastException.
        val p1Double = (p1 as Number).toDouble()
        feature.binding.amountInput.setAmount(p1Double.toString())
    }
}
