/*
 * Loads the current applicant's questionnaire by reading the applicant id from the identity store,
 * fetching the applicant to locate its questionnaire doc set, and then fetching that questionnaire
 * from the remote source. The response is paired with a submit model seeded with the applicant's
 * existing answers, and any exception along the way becomes a failed Result.
 */
package app.applicant2

import api.SdkRepository
import app.form.QuestionnaireResponse
import app.form.QuestionnaireSubmitModel
import app.identity.IdentityStore
import com.ixrevan.sns.core.data.model.DocumentType
import api.RemoteDataSource
import app.identity.getApplicantId
import ui.ErrorRepository

class RequestQuestionnaireUseCase(
    errorRepository: ErrorRepository
) {

    val questionnaireRepository: SdkRepository = errorRepository.sdkRepository()
    val applicantIdProvider: IdentityStore = errorRepository.identityStore()
    val questionnaireApi: RemoteDataSource = errorRepository.remoteDataSource()

    suspend fun requestQuestionnaire(): Result<QuestionnaireInfo> {
        return try {
            val applicantId = applicantIdProvider.getApplicantId()

            val applicant = questionnaireRepository.getApplicant(applicantId)
            val docSet = applicant.findDocSet(DocumentType("QUESTIONNAIRE"))
            // The instance id wins over the definition id, and the id is null when the applicant
            // has no questionnaire doc set.
            val qId = docSet?.questionnaireId ?: docSet?.questionnaireDefId
            // A null or empty id throws IllegalArgumentException, which the catch below returns as
            // a failure, so the remote call is never made.
            require(!qId.isNullOrEmpty())

            val response = questionnaireApi.getQuestionnaire(qId)
            Result.success(
                QuestionnaireInfo(
                    questionnaireResponse = response,
                    questionnaireSubmitModel = QuestionnaireSubmitModel(
                        id = applicantId,
                        questionnaires = applicant.questionnaires,
                    ),
                )
            )
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    data class QuestionnaireInfo(
        val questionnaireResponse: QuestionnaireResponse,
        val questionnaireSubmitModel: QuestionnaireSubmitModel?,
    )
}
