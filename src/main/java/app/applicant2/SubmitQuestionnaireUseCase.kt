/*
 * Submits a filled questionnaire. Before sending, it adds an empty "items" map to every nested
 * section map that lacks one, then passes the model to the remote source. Any exception is
 * returned as a failed Result.
 */
package app.applicant2

import app.form.getNestedMap
import app.form.QuestionnaireResponse
import app.form.QuestionnaireSubmitModel
import api.RemoteDataSource

class SubmitQuestionnaireUseCase(
    val api: RemoteDataSource,
) {

    suspend fun submitQuestionnaire(questionnaireSubmitModel: QuestionnaireSubmitModel): Result<QuestionnaireResponse> {
        return try {
            // Sections that have no items get an empty value before submitting
            questionnaireSubmitModel.questionnaires?.forEach { questionnaire ->
                questionnaire.sections?.forEach { entry ->
                    val section = getNestedMap(questionnaire, entry.key)
                    // Only sections that exist and have no items are filled, and the model is
                    // changed in place, so the caller's object is altered too. A section that is
                    // not a MutableMap is skipped without error.
                    if (section != null && section["items"] == null) {
                        (section as? (MutableMap<String?, Any?>))?.put(
                            "items",
                            emptyMap<String, Any?>(),
                        )
                    }
                }
            }

            Result.success(api.submitQuestionnaire(questionnaireSubmitModel))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
