// Stand-in for the identity-verification SDK's upload use case (the SDK is a third-party verification
// service that no package registry serves): each file of a document goes to the service as the
// applicant's document of the document's set (its side as the sub-type, with the document's country), as the service takes it (a
// JPEG image, base64); the answer is the documents the service now holds (each image's id and, where the
// service read the document's MRZ, its text: the chip's seed). A refused file ends the
// upload with the service's error.
package app.applicant2

import android.util.Base64
import app.identity2.DocumentInfo
import app.identity2.SdkException
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ui.ErrorRepository
import util.either.Either

class UploadDocumentUseCase(val errorRepository: ErrorRepository) {

    class UploadDocumentParams(val idDoc: Document, val requiredId: String?, val documents: List<DocumentInfo>)

    interface Api {
        @POST("resources/applicants/{applicantId}/info/idDoc")
        suspend fun upload(@Path("applicantId") applicantId: String, @Body document: Map<String, String>): Map<String, Any?>
    }

    suspend fun upload(params: UploadDocumentParams): Either<Exception, List<RemoteIdDoc>> = try {
        val api = errorRepository.retrofitConverter().create(Api::class.java)
        val applicantId = errorRepository.identityStore().applicantId
        Either.Right(params.documents.map { info ->
            val file = info.document ?: throw IllegalArgumentException("No file for ${params.idDoc.type.value}")
            val reply = api.upload(applicantId, mapOf(
                "idDocSetType" to params.idDoc.type.value,
                "idDocType" to (params.requiredId ?: info.type ?: params.idDoc.type.value),
                "idDocSubType" to (info.side?.value ?: ""),
                "country" to (params.idDoc.country ?: ""),
                "content" to Base64.encodeToString(file.readBytes(), Base64.NO_WRAP),
            ))
            RemoteIdDoc(reply["idDocType"] as String?, info.side?.value, params.idDoc.country, file.name, "image/jpeg", null, reply["imageId"] as String?, reply["mrtdSeed"] as String?)
        })
    } catch (e: Exception) {
        Either.Left(e as? SdkException ?: SdkException.DefaultWrappedException(e))
    }
}
