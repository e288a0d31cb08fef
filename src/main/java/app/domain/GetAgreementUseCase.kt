package app.domain

import domain.ErrorHandler
import domain.UseCase
import ui.ErrorRepository
import util.either.Either

class GetAgreementUseCase(
    errorRepository: ErrorRepository,
) : UseCase<GetAgreementUseCase.Params>(errorRepository.api) {

    class Params

    override suspend fun run(params: Params): Either<Exception, String> = try {
        Either.Right(
            repository.getAgreementText()
        )
    } catch (exception: Exception) {
        // The failure is reported to the repository as state sink and still returned as Left, so
        // callers see it too.
        ErrorHandler.handleError(
            stateSink = repository,
            throwable = exception,
        )
        Either.Left(exception)
    }
}
