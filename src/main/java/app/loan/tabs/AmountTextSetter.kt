package app.loan.tabs

internal class AmountTextSetter(
    private val feature: CreateLoanFragment,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Any Number is accepted; the field shows it plainly (null or zero leaves it empty). A
        // non-Number throws ClassCastException.
        val p1Double = (p1 as Number?)?.toDouble()
        feature.binding.et_loan_amount.setAmount(p1Double)
    }
}
