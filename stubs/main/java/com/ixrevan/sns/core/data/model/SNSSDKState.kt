// Stand-in for the identity-verification SDK's state type (the SDK is a third-party verification
// service that no package registry serves, so it is not in the build). Only the states the app's
// code names: the session's start, the session is prepared (Ready), the applicant's review state, the flow failed (unauthorised,
// unknown, network, applicant not found) or an action step completed.
package com.ixrevan.sns.core.data.model

sealed class SNSSDKState {

    object Initial : SNSSDKState()

    object Ready : SNSSDKState()

    object ActionCompleted : SNSSDKState()

    /** The applicant's state: documents missing, in review, or the review's decision. */
    object Incomplete : SNSSDKState()

    object Pending : SNSSDKState()

    object Approved : SNSSDKState()

    object TemporarilyDeclined : SNSSDKState()

    object FinallyRejected : SNSSDKState()

    sealed class Failed : SNSSDKState() {

        object Unauthorized : Failed()

        data class Unknown(val exception: Throwable?) : Failed()

        data class NetworkError(val exception: Throwable?) : Failed()

        data class ApplicantNotFound(val exception: Throwable?) : Failed()
    }
}
