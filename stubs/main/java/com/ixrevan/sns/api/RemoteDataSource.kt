// Stand-in for the identity-verification SDK's remote data source (the SDK is a third-party
// verification service that no package registry serves): the applicant's required documents with
// what the service holds of each, the applicant's review, and the applicant's data as the
// applicant-data form sends it. The applicant's info (names, birth, nationality, country, addresses)
// and its own fields (email, phone, metadata) are each patched on the service; the fields named as
// unset go. A contact is confirmed with a code the service sends to it.
package api

import app.form.RequestCode
import app.form.RequestCodeResponse
import app.form.QuestionnaireResponse
import app.form.QuestionnaireSubmitModel
import app.identity2.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.remote.Metavalue

interface RemoteDataSource {

    suspend fun getDocuments(applicantId: String, refresh: Boolean): List<Document>

    suspend fun getReview(applicantId: String): Applicant.Review

    suspend fun updateApplicantFields(applicantId: String, fields: Map<String?, Any?>, unsetFields: List<String?>?)

    suspend fun updateApplicantInfo(
        applicantId: String,
        email: String?,
        phone: String?,
        metadata: List<Metavalue>,
        unsetCoreFields: List<String?>?,
    ): Applicant

    /** A confirmation code sent to the contact the request names (e-mail or phone) of the applicant. */
    suspend fun requestCode(applicantId: String, data: RequestCode): RequestCodeResponse

    /** The code the user typed for the request with this id; the answer is the request, confirmed. */
    suspend fun checkCode(id: String, code: String): RequestCodeResponse

    /** The questionnaire the applicant is to fill (its sections and items). */
    suspend fun getQuestionnaire(questionnaireId: String): QuestionnaireResponse

    /** The applicant's answers; the service checks them against the questionnaire and keeps them. */
    suspend fun submitQuestionnaire(model: QuestionnaireSubmitModel): QuestionnaireResponse

    /** Deletes a file the applicant uploaded (its image id); the answer is that id. */
    suspend fun deleteImage(applicantId: String, imageId: String): String
}
