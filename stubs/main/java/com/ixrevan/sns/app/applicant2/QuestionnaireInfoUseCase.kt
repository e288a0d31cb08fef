// Stand-in for the identity-verification SDK's questionnaire files use case (the SDK is a third-party
// verification service that no package registry serves): the questionnaire's screen model is built
// with it; deleting uploaded files belongs to the file fields, which are not in the build.
package app.applicant2

import api.RemoteDataSource
import api.SdkRepository

class QuestionnaireInfoUseCase(
    val fileRepository: RemoteDataSource,
    val sdkRepository: SdkRepository,
    val commonRepository: SdkRepository,
)
