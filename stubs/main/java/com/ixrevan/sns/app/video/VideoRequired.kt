// Stand-in for the identity-verification SDK's video setting of a document set (the SDK is a
// third-party verification service that no package registry serves).
package app.video

import com.google.gson.annotations.SerializedName

enum class VideoRequired {
    @SerializedName("disabled") Disabled,
    @SerializedName("enabled") Enabled,
    @SerializedName("photoRequired") PhotoRequired
}
