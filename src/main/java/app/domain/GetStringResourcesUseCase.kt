/*
 * Loads the translation map for the configured locale's language, keeps only entries whose values
 * are strings, and returns them as Either.Right; any exception goes to ErrorHandler and comes back
 * as Either.Left.
 */
package app.domain

import domain.ErrorHandler
import domain.UseCase
import ui.ErrorRepository
import util.either.Either

class GetStringResourcesUseCase(
    errorRepository: ErrorRepository,
) : UseCase<Map<String, String>, GetStringResourcesUseCase.Params>(errorRepository.api) {

    private val language = errorRepository.config.locale.language

    class Params

    override suspend fun run(params: Params): Either<Exception, Map<String, String>> = try {
        // Non-string values are dropped rather than converted, so the cast in map cannot fail; an
        // entry with a numeric value, for example, is left out.
        Either.Right(
            repository.getTranslations(
                language = language,
            ).filter { (_, value) ->
                value is String
            }.map { (key, value) ->
                key to value as String
            }.toMap()
        )
    } catch (exception: Exception) {
        ErrorHandler.handleError(
            stateSink = repository,
            throwable = exception,
        )
        Either.Left(exception)
    }
}
