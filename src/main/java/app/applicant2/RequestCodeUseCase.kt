/*
 * Asks the remote API to issue a code for the current applicant to the given identifier. It reads
 * the applicant id from the identity store and returns the API response, or the exception, as an
 * Either.
 */
package app.applicant2

import app.form.RequestCode
import app.form.RequestCodeResponse
import domain.UseCase
import ui.ErrorRepository
import util.either.Either

class RequestCodeUseCase(
   errorRepository: ErrorRepository,

) : UseCase<RequestCodeResponse, RequestCodeUseCase.Params>(
    errorRepository.sdkRepository) {

    private val sessionStore = errorRepository.identityStore
    private val remoteApi = errorRepository.remoteDataSource

    /**
     * Any exception from reading the session or calling the API becomes Either.Left rather than
     * propagating.
     */
    override suspend fun run(params: Params): Either<Exception, RequestCodeResponse> {
        return try {
            val applicantId = sessionStore.applicantId
            // The first field is always the fixed string "applicant".
            val data = RequestCode("applicant", params.identifierType, params.identifier)
            val result = remoteApi.requestCode(applicantId, data)
            Either.Right(result)
        } catch (e: Exception) {
            Either.Left(e)
        }
    }

    data class Params(val identifierType: String, val identifier: String)
}
