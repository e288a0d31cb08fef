// Stand-in for the identity-verification SDK's code check (the SDK is a third-party verification
// service that no package registry serves): the code the user typed for a confirmation request
// (RequestCodeUseCase's answer) goes to the service, which answers the request, confirmed.
package app.applicant2

import app.form.RequestCodeResponse
import domain.UseCase
import ui.ErrorRepository
import util.either.Either

class StatusHandler(errorRepository: ErrorRepository) :
    UseCase<RequestCodeResponse, StatusHandler.Params>(errorRepository.sdkRepository) {

    private val remoteApi = errorRepository.remoteDataSource

    override suspend fun run(params: Params): Either<Exception, RequestCodeResponse> =
        Either.Right(remoteApi.checkCode(params.id, params.code))

    data class Params(val id: String, val code: String)
}
