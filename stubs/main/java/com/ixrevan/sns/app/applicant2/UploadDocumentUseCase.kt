// Stand-in for the identity-verification SDK's upload use case (the SDK is a third-party verification
// service that no package registry serves): the files of a document go to the service. The
// questionnaire's file fields, its only caller in the build, are not in the build; the service takes
// no file here, so an upload is refused.
package app.applicant2

import app.identity2.DocumentInfo
import app.identity2.SdkException
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc
import ui.ErrorRepository
import util.either.Either

class UploadDocumentUseCase(val errorRepository: ErrorRepository) {

    class UploadDocumentParams(val idDoc: Document, val requiredId: String?, val documents: List<DocumentInfo>)

    suspend fun upload(params: UploadDocumentParams): Either<Exception, List<RemoteIdDoc>> =
        Either.Left(SdkException.DefaultWrappedException(UnsupportedOperationException("No upload for ${params.idDoc.type.value}")))
}
