/*
 * Ends a picker selection: it clears isBusy and reports the chosen index together with its item to
 * onFieldChanged.
 */
package questionnaire

internal class OptionSelectedHandler(
    private val viewModel: QuestionnaireViewModel,
    private val item: QuestionnaireState,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Any Number is accepted; fractional values are truncated by toInt.
        val index = (p1 as Number).toInt()
        viewModel.isBusy = false
        val handler = viewModel.onFieldChanged
        if (handler != null) {
            handler.invoke(item, index)
        }
    }
}
