/*
 * Loads the questionnaire, then the documents, then the flow state, stopping at the first failure.
 * Only a non-null questionnaire payload updates the view model's live values and their saved
 * copies.
 */
package questionnaire

import app.form2.ConsumableEvent
import logging.Logger as Logger2

/**
 * Loads the questionnaire, the documents and the flow state, then publishes
 * the questionnaire data and the [CountriesData] built from them.
 */
internal suspend fun QuestionnaireViewModel.loadQuestionnaire() {
    val questionnaireOutcome = questionnaireLoader.requestQuestionnaire()

    // A questionnaire failure goes to errors, while a document failure goes to the consumable
    // _errorEvents channel. The two failures therefore reach observers in different ways.
    if (questionnaireOutcome.isFailure) {
        errors.value = questionnaireOutcome.exceptionOrNull() as Exception
        return
    }

    val documentsOutcome = documentProvider.provide()
    if (documentsOutcome.isFailure) {
        val error = documentsOutcome.exceptionOrNull() as Exception
        Logger2.logError(error)
        _errorEvents.value = ConsumableEvent(error)
        return
    }

    // A successful but null document result ends the load silently, with no error published.
    val documents = documentsOutcome.getOrNull() ?: return

    val appConfig = sdkRepository.getFlowState(null, false)
    val data = CountriesData(appConfig, documents)
    val payload = questionnaireOutcome.getOrNull()

    // The countries data is built before this check, but it is published only together with the
    // questionnaire payload.
    if (payload != null) {
        countriesData.value = data
        _savedCountryData = data
        submitModel.value = payload.questionnaireSubmitModel
        questionnaireResponse.value = payload.questionnaireResponse
        _savedQuestionnaireResponse = payload.questionnaireResponse
        // The saved submit model keeps its previous value when the payload has none, while
        // submitModel itself is set to null.
        payload.questionnaireSubmitModel?.let { _savedSubmitModel = it }
    }
}
