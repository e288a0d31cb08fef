// Stand-in for the identity-verification SDK's review enums (the SDK is a third-party verification
// service that no package registry serves): the applicant review's status and, for a red answer,
// whether the rejection is final (or decided outside the service) or may be retried.
package app.identity2

import com.google.gson.annotations.SerializedName

// In the order the status screen reads by ordinal (ApplicantStatusViewModel: 1 and 3 wait for the
// review, 2 is reviewed).
enum class ReviewStatus {
    @SerializedName("init") Init,
    @SerializedName("pending") Pending,
    @SerializedName("completed") Completed,
    @SerializedName("onHold") OnHold,
    @SerializedName("queued") Queued
}

enum class ReviewRejectType {
    @SerializedName("FINAL") Final,
    @SerializedName("RETRY") Retry,
    @SerializedName("EXTERNAL") External
}
