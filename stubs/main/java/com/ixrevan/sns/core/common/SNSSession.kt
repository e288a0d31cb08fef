// Stand-in for the identity-verification SDK's session (the SDK is a third-party verification
// service that no package registry serves, so it is not in the build). It is what the SDK hands its
// own activity under "sns_extra_session": the access token, the locale, the debug flag and the flow
// (none: the service takes the token's own).
package com.ixrevan.sns.core.common

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class SNSSession(
    val accessToken: String,
    val locale: Locale,
    val isDebug: Boolean,
    val flowName: String? = null,
) : Parcelable
