// Stand-in for the identity-verification SDK's questionnaire files use case (the SDK is a third-party
// verification service that no package registry serves): the files a file field of the questionnaire
// had uploaded are deleted on the service; the answer is the image ids it deleted.
package app.applicant2

import api.RemoteDataSource
import api.SdkRepository

class QuestionnaireInfoUseCase(
    val fileRepository: RemoteDataSource,
    val sdkRepository: SdkRepository,
    val commonRepository: SdkRepository,
) {

    suspend fun deleteFiles(imageIds: List<String>): Result<List<String>> = runCatching {
        val applicantId = sdkRepository.getFlowState(null, false).applicantId
        imageIds.map { fileRepository.deleteImage(applicantId, it) }
    }
}
