// Stand-in for the identity-verification SDK's review enums (the SDK is a third-party verification
// service that no package registry serves): the applicant review's status and, for a red answer,
// whether the rejection is final (or decided outside the service) or may be retried.
package app.identity2

import com.google.gson.annotations.SerializedName

enum class ReviewStatus {
    @SerializedName("init") Init,
    @SerializedName("pending") Pending,
    @SerializedName("queued") Queued,
    @SerializedName("onHold") OnHold,
    @SerializedName("completed") Completed
}

enum class ReviewRejectType {
    @SerializedName("FINAL") Final,
    @SerializedName("RETRY") Retry,
    @SerializedName("EXTERNAL") External
}
