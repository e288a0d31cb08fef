/*
 * Loads the AppConfig for the configured flow name from the api repository, never forcing a
 * refresh, and returns it as Either.Right; any exception goes to ErrorHandler and comes back as
 * Either.Left.
 */
package app.domain

import app.identity2.AppConfig
import domain.ErrorHandler
import domain.UseCase
import ui.ErrorRepository
import util.either.Either

class GetConfigUseCase(
    errorRepository: ErrorRepository,
) : UseCase<AppConfig, GetConfigUseCase.Params>(errorRepository.api) {

    /**
     * Read once, when the use case is constructed.
     */
    private val flowName = errorRepository.config.flowName

    class Params

    override suspend fun run(params: Params): Either<Exception, AppConfig> = try {
        Either.Right(
            repository.getFlowState(
                flowName = flowName,
                forceRefresh = false,
            )
        )
    } catch (exception: Exception) {
        ErrorHandler.handleError(
            stateSink = repository,
            throwable = exception,
        )
        Either.Left(exception)
    }
}
