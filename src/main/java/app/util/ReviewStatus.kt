package app.util

import app.identity2.ReviewAnswer
import app.ui.input.StepState
import com.ixrevan.sns.core.data.model.Document

/**
 * The state a document's step shows on the status screen (moved out of AppUtils.kt, which stays
 * out of the build; the status view model calls it on the document).
 */
fun Document.mapReviewStatus(): StepState {
    val document = this
    // Branch order decides ties. An unsubmitted document is always INIT. A Red or Green
    // review answer wins over the isRejected/isApproved flags. Any submitted document that
    // is still undecided ends up PENDING.
    return when {
        !document.isSubmitted -> StepState.INIT
        document.review?.reviewAnswer == ReviewAnswer.Red -> StepState.REJECTED
        document.review?.reviewAnswer == ReviewAnswer.Green -> StepState.APPROVED
        document.isRejected -> StepState.REJECTED
        document.isApproved -> StepState.APPROVED
        document.isSubmitted || document.isReviewing -> StepState.PENDING
        else -> StepState.INIT
    }
}
