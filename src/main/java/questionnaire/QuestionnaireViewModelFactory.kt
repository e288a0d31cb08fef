/*
 * Builds the questionnaire view model with every use case it needs and the state restored from the
 * screen arguments. Each create call constructs fresh use case and provider instances from the
 * service locator. The saved-state handle supplied by the base factory is passed through, and it
 * is seeded from the same arguments bundle. The arguments are then read for the questionnaire,
 * summary and countries data, and these go to the view model as its initial values.
 */
package questionnaire

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle as r0_2
import androidx.lifecycle.ViewModel as t0_2
import androidx.savedstate.SavedStateRegistryOwner as c_2
import app.domain.DocumentProvider
import app.domain.SendLogUseCase
import app.form.QuestionnaireResponse
import app.form.QuestionnaireSubmitModel
import ui.ErrorRepository as ServiceLocator
import app.applicant2.QuestionnaireInfoUseCase as DeleteFilesUseCase
import app.applicant2.RequestQuestionnaireUseCase
import app.applicant2.SubmitQuestionnaireUseCase as SendQuestionnaireUseCase
import app.applicant2.UploadDocumentUseCase as UploadFilesUseCase

/**
 * Builds [QuestionnaireViewModel], restoring its questionnaire, summary and
 * countries data from the saved arguments.
 */
internal class QuestionnaireViewModelFactory(
    owner: c_2,
    val serviceLocator: ServiceLocator,
    val arguments: Bundle?,
) : androidx.lifecycle.AbstractSavedStateViewModelFactory(owner, arguments) {
    /**
     * Every requested modelClass receives a QuestionnaireViewModel. The cast to T is unchecked.
     */
    override fun <T : t0_2> create(key: String, modelClass: Class<T>, handle: r0_2): T {
        val requestQuestionnaire = RequestQuestionnaireUseCase(serviceLocator)
        val sendQuestionnaire = SendQuestionnaireUseCase(serviceLocator.remoteDataSource())
        val sdkRepository = serviceLocator.sdkRepository
        // The document provider shares the service locator's sdkRepository with the view model's
        // own sdkRepository argument.
        val documentProvider = DocumentProvider(
            serviceLocator.sdkRepository,
            serviceLocator.documentRepository,
            serviceLocator.settingsRepository,
        )
        val sendLog = SendLogUseCase(serviceLocator)
        val uploadFiles = UploadFilesUseCase(serviceLocator)
        val deleteFiles = DeleteFilesUseCase(
            serviceLocator.fileRepository,
            serviceLocator.sdkRepository,
            serviceLocator.commonRepository,
        )
        // Each value is null when the arguments bundle is null or the key is absent. The key
        // strings must match the keys used to write these parcelables.
        val questionnaire = arguments?.getParcelable<QuestionnaireResponse>("QUESTIONNAIRE")
        val summary = arguments?.getParcelable<QuestionnaireSubmitModel>("QUESTIONNAIRE_SUMMARY")
        val countriesData = arguments?.getParcelable<CountriesData>("COUNTRIES_DATA")
        // The arguments are positional, so their order must follow the view model's constructor
        // exactly.
        return QuestionnaireViewModel(
            handle,
            requestQuestionnaire,
            sendQuestionnaire,
            uploadFiles,
            deleteFiles,
            sendLog,
            sdkRepository,
            documentProvider,
            questionnaire,
            summary,
            countriesData,
        ) as T
    }
}
