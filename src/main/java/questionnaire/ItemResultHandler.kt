/*
 * Casts each argument to a QuestionnaireStateNumber and forwards it to the owner's onItemChanged;
 * nothing happens when that callback is null.
 */
package questionnaire

internal class ItemResultHandler(
    private val owner: QuestionnaireCallbacks,
    ) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val item = p1 as QuestionnaireState.QuestionnaireStateNumber
        val handler = owner.onItemChanged
        if (handler != null) {
            handler.invoke(item)
        }
    }
}
