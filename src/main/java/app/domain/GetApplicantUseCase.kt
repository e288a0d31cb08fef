/*
 * Loads the current applicant from the api repository, using the applicant id read from the
 * identity store, and returns it as Either.Right; any exception is passed to ErrorHandler and
 * returned as Either.Left.
 */
package app.domain

import app.identity.getApplicantId
import app.identity2.Applicant
import domain.ErrorHandler
import domain.UseCase
import ui.ErrorRepository
import util.either.Either

class GetApplicantUseCase(
    errorRepository: ErrorRepository,
) : UseCase<Applicant, GetApplicantUseCase.Params>(errorRepository.api) {

    private val applicantIdProvider = errorRepository.identityStore

    /**
     * forceRefresh is forwarded to getApplicant and defaults to false.
     */
    data class Params(
        val forceRefresh: Boolean = false,
    )

    override suspend fun run(params: Params): Either<Exception, Applicant> = try {
        Either.Right(
            repository.getApplicant(
                applicantId = applicantIdProvider.getApplicantId(),
                forceRefresh = params.forceRefresh,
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
