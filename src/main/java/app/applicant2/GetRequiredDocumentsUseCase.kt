/*
 * Fetches the applicant and their documents, reloading both when Params.force is set. It sorts the
 * documents with DocumentFilter built from the applicant and stores any state the calculator
 * derives through stateSink. The sorted list comes back as Either.Right, and any exception is
 * first passed to ErrorHandler, then returned as Either.Left.
 */
package app.applicant2

import api.RemoteDataSource
import app.error.ErrorRepository
import app.identity.IdentityStore
import app.identity.getApplicantId
import app.identity2.DocumentFilter
import app.identity2.SdkStateCalculator
import com.ixrevan.sns.core.data.model.Document
import domain.ErrorHandler
import domain.UseCase
import util.either.Either

class GetRequiredDocumentsUseCase(errorRepository: ErrorRepository) :
    UseCase<List<Document>?, GetRequiredDocumentsUseCase.Params>(errorRepository.getSdkRepository()) {

    data class Params(val force: Boolean = false)

    private val remoteDataSource: RemoteDataSource = errorRepository.getRemoteDataSource()
    private val sessionStore: IdentityStore = errorRepository.getIdentityStore()

    override suspend fun run(params: Params): Either<Exception, List<Document>?> {
        return try {
            val applicantId = sessionStore.getApplicantId()
            val applicant = stateSink.getApplicant(applicantId, params.force)
            val documents = remoteDataSource.getDocuments(applicantId, params.force)
                .sortedWith(DocumentFilter(applicant))
            // When the calculator returns null, setState is not called and the earlier state stays
            // in place.
            SdkStateCalculator.calculate(applicant, documents)?.run {
                stateSink.setState(this)
            }
            Either.Right(documents)
        } catch (error: Exception) {
            ErrorHandler.handleError(stateSink, error)
            Either.Left(error)
        }
    }
}
