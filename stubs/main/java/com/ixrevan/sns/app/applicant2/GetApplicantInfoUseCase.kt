// Stand-in for the identity-verification SDK's first call of a session (the SDK is a third-party
// verification service that no package registry serves): the applicant and flow of the session's
// token (msdkInit for the session's flow), its applicant id kept for the session's other calls.
package app.applicant2

import app.identity2.AppConfig
import domain.ErrorHandler
import ui.ErrorRepository
import util.either.Either

class GetApplicantInfoUseCase(private val errorRepository: ErrorRepository) {

    private val repository = errorRepository.getSdkRepository()

    suspend fun run(): Either<Exception, AppConfig> = try {
        val config = repository.getFlowState(errorRepository.getConfig().flowName, true)
        errorRepository.getIdentityStore().applicantId = config.applicantId
        Either.Right(config)
    } catch (exception: Exception) {
        ErrorHandler.handleError(repository, exception)
        Either.Left(exception)
    }
}
