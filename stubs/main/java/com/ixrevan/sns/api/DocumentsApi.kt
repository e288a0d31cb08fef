// Stand-in for the identity-verification service's documents status call (the SDK is a third-party
// verification service that no package registry serves): per required document set, null until
// submitted, else its result; the confirmation codes of the applicant's contacts; the questionnaire,
// its answers and the deletion of a file uploaded for them.
package api

import app.form.RequestCode
import app.form.RequestCodeResponse
import com.ixrevan.sns.core.data.model.Document
import app.form.QuestionnaireResponse
import app.form.QuestionnaireSubmitModel
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DocumentsApi {

    @GET("resources/applicants/{applicantId}/requiredIdDocsStatus")
    suspend fun getRequiredIdDocsStatus(@Path("applicantId") applicantId: String): Map<String, Document.Result?>?

    @POST("resources/applicants/{applicantId}/verificationCodes")
    suspend fun requestCode(@Path("applicantId") applicantId: String, @Body data: RequestCode): RequestCodeResponse

    @POST("resources/verificationCodes/{id}/check")
    suspend fun checkCode(@Path("id") id: String, @Body code: Map<String, String>): RequestCodeResponse

    @GET("resources/questionnaires/{questionnaireId}")
    suspend fun getQuestionnaire(@Path("questionnaireId") questionnaireId: String): QuestionnaireResponse?

    @POST("resources/applicants/{applicantId}/questionnaires")
    suspend fun submitQuestionnaire(@Path("applicantId") applicantId: String, @Body model: QuestionnaireSubmitModel): QuestionnaireResponse?

    @DELETE("resources/applicants/{applicantId}/info/idDoc/{imageId}")
    suspend fun deleteImage(@Path("applicantId") applicantId: String, @Path("imageId") imageId: String): Map<String, Any?>
}
