/*
 * Fetches the agreement text from the api repository and wraps it as Either.Right, passing a null
 * result through as success; any exception is reported to ErrorHandler and returned as
 * Either.Left.
 */
package app.domain

import app.identity2.Agreement
import domain.ErrorHandler
import domain.UseCase
import ui.ErrorRepository
import util.either.Either

class GetAgreementUseCase(
    errorRepository: ErrorRepository,
) : UseCase<Agreement?, GetAgreementUseCase.Params>(errorRepository.api) {

    class Params

    override suspend fun run(params: Params): Either<Exception, Agreement?> = try {
        Either.Right(
            repository.getAgreementText()
        )
    } catch (exception: Exception) {
        ErrorHandler.handleError(
            stateSink = repository,
            throwable = exception,
        )
        Either.Left(exception)
    }
}
