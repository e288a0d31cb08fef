// Stand-in for the identity-verification SDK's document (the SDK is a third-party verification
// service that no package registry serves): one document set of the applicant's steps, its
// country when chosen, and the service's result once it was submitted (with the review's answer and
// the moderator's comment once reviewed).
package com.ixrevan.sns.core.data.model

import app.identity2.ReviewAnswer

data class Document(val type: DocumentType, val country: String?, val result: Result? = null) {

    data class Result(val reviewResult: ReviewResult?)

    data class ReviewResult(val reviewAnswer: ReviewAnswer?, val moderationComment: String?) {
        /** The moderator's comment, under the name the status screen reads. */
        val b: String? get() = moderationComment
    }

    val review: ReviewResult? get() = result?.reviewResult

    /** The service holds the document's files. */
    val isSubmitted: Boolean get() = result != null

    val isRejected: Boolean get() = review?.reviewAnswer == ReviewAnswer.Red

    val isApproved: Boolean get() = review?.reviewAnswer == ReviewAnswer.Green

    /** Submitted and not yet answered by the review. */
    val isReviewing: Boolean get() = isSubmitted && review?.reviewAnswer == null
}
