// Stand-in for the identity-verification SDK's state from the applicant (the SDK is a third-party
// verification service that no package registry serves): a completed review decides (green
// approved; red final or external rejected, red retry declined for now); a review in progress, or
// all documents submitted, is pending; else the applicant is incomplete. No documents: no state.
package app.identity2

import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSSDKState

object SdkStateCalculator {

    fun calculate(applicant: Applicant, documents: List<Document>): SNSSDKState? {
        if (documents.isEmpty()) return null
        val review = applicant.review
        return when {
            review.status == ReviewStatus.Completed && review.result?.reviewAnswer == ReviewAnswer.Green -> SNSSDKState.Approved
            applicant.isFinalRejected() -> SNSSDKState.FinallyRejected
            applicant.isRetryRequired() -> SNSSDKState.TemporarilyDeclined
            review.status != ReviewStatus.Init || documents.all { it.isSubmitted } -> SNSSDKState.Pending
            else -> SNSSDKState.Incomplete
        }
    }
}
