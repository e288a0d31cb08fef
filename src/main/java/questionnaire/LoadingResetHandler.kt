/*
 * Ignores its argument and clears the view model's busy flag.
 */
package questionnaire

internal class LoadingResetHandler(
    private val viewModel: QuestionnaireViewModel,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        viewModel.busy.value = false
    }
}
