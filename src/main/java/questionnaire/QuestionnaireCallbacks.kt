/*
 * Holds the questionnaire items together with change callbacks for answers, comments, documents,
 * field pairs and items; onError and onItemChanged may be null.
 */
package questionnaire

internal class QuestionnaireCallbacks(
    val items: List<QuestionnaireState>,
    val onAnswerChanged: Function1<String, Unit>,
    val onCommentChanged: Function1<String, Unit>,
    val onDocumentChanged: Function1<String, Unit>,
    val onError: Function1<String, Unit>?,
    val onFieldPairChanged: Function2<String, String, Unit>,
    val onItemChanged: Function1<QuestionnaireState, Unit>?,
)
