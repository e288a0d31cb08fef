/*
 * Loads the current applicant and their documents. It syncs the applicant's language with the
 * repository locale and fills missing rejection comments on rejected commentable documents from
 * the applicant-level review. When an applicant still at Init has submitted every document, it
 * re-fetches the review. It then stores any calculated state and returns both in a Result, passing
 * failures to ErrorHandler first.
 */
package app.applicant2

import api.RemoteDataSource
import api.SdkRepository
import app.error.ErrorRepository
import app.identity.IdentityStore
import app.identity.getApplicantId
import app.identity2.Applicant
import app.identity2.DocumentFilter
import app.identity2.ReviewStatus
import app.identity2.SdkStateCalculator
import com.ixrevan.sns.core.data.model.Document
import domain.ErrorHandler

internal class GetApplicantDataUseCase(errorRepository: ErrorRepository) {

    private val repository: SdkRepository = errorRepository.getSdkRepository()
    private val remoteDataSource: RemoteDataSource = errorRepository.getRemoteDataSource()
    private val sessionStore: IdentityStore = errorRepository.getIdentityStore()

    suspend fun fetchApplicantData(refresh: Boolean): Result<ApplicantData> {
        return try {
            val applicantId = sessionStore.getApplicantId()
            val applicant = repository.getApplicant(applicantId, refresh)
            val selectedLocale = repository.getLocale().language
            // The comparison ignores case, so a locale of "en" and an applicant lang of "EN" count
            // as equal and setLanguage is not called.
            if (!selectedLocale.equals(applicant.lang, ignoreCase = true)) {
                repository.setLanguage(applicant.id, selectedLocale)
            }
            val documents = remoteDataSource.getDocuments(applicantId, refresh)
            val allDocuments = documents.sortedWith(DocumentFilter(applicant))
                .map { document ->
                    if (document.type.isCommentable() && document.isRejected) {
                        val rejectLabels = document.review?.moderationComment
                        // The applicant's moderation comment is copied in only when the document's
                        // own review comment is null or empty and the document has a result;
                        // otherwise the document is kept as is.
                        if (rejectLabels.isNullOrEmpty() && document.result != null) {
                            document.copy(
                                result = document.result?.copy(
                                    reviewResult = document.result?.reviewResult?.copy(
                                        moderationComment = applicant.review.result?.moderationComment
                                    )
                                )
                            )
                        } else document
                    } else document
                }
            // With an empty document list, all returns true, so an applicant at Init with no
            // documents also triggers a review fetch.
            if (applicant.review.status == ReviewStatus.Init &&
                allDocuments.all { document -> document.isSubmitted }
            ) {
                // The review is replaced before the state calculation below, so that calculation
                // sees the fetched review.
                applicant.review = remoteDataSource.getReview(applicantId)
            }
            // A null calculation skips setState and leaves the repository's state unchanged.
            SdkStateCalculator.calculate(applicant, allDocuments)?.run {
                repository.setState(this)
            }
            Result.success(ApplicantData(applicant, allDocuments))
        } catch (error: Exception) {
            ErrorHandler.handleError(repository, error)
            Result.failure(error)
        }
    }

    data class ApplicantData(val applicant: Applicant, val documents: List<Document>) {
        override fun toString(): String = "SNSApplicantData(applicant=$applicant, documents=$documents)"
    }
}
