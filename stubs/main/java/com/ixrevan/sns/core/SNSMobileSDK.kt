// Stand-in for the identity-verification SDK's entry point (the SDK is a third-party verification
// service that no package registry serves, so it is not in the build). Only what the app calls: a
// builder taking the access token, debug flag, locale and the error / state / completion handlers,
// and launch(), which hands the handlers to the SDK's global state (ui.ImageAssets) and opens the
// SDK's host activity (presentation.screen.SNSAppActivity) with the session the way the SDK does; a
// failure to start it goes to the error handler.
package com.ixrevan.sns.core

import android.app.Activity
import android.content.Intent
import app.identity2.SdkException
import app.identity2.TerminationResult
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.SNSSDKState
import java.lang.ref.WeakReference
import java.util.Locale
import ui.ImageAssets

/**
 * Asked for a new access token when the current one expires; null keeps the current one.
 */
fun interface TokenExpirationHandler {
    fun onTokenExpired(): String?
}

object SNSMobileSDK {

    private const val ACTIVITY_CLASS = "com.ixrevan.sns.presentation.screen.SNSAppActivity"
    private const val EXTRA_SESSION = "sns_extra_session"

    class Builder(activity: Activity) {
        private val activity = WeakReference(activity)
        private var accessToken: String = ""
        private var tokenExpirationHandler: TokenExpirationHandler? = null
        private var debug = false
        private var locale: Locale = Locale.getDefault()
        private var onError: ((SdkException) -> Unit)? = null
        private var onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)? = null
        private var onCompleted: ((TerminationResult, SNSSDKState) -> Unit)? = null

        fun withAccessToken(accessToken: String, onTokenExpiration: TokenExpirationHandler) = apply {
            this.accessToken = accessToken
            this.tokenExpirationHandler = onTokenExpiration
        }

        fun withDebug(debug: Boolean) = apply { this.debug = debug }

        fun withLocale(locale: Locale) = apply { this.locale = locale }

        fun withHandlers(
            onError: ((SdkException) -> Unit)? = null,
            onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)? = null,
            onCompleted: ((TerminationResult, SNSSDKState) -> Unit)? = null,
        ) = apply {
            this.onError = onError
            this.onStateChanged = onStateChanged
            this.onCompleted = onCompleted
        }

        fun build() = SDK(activity, SNSSession(accessToken, locale, debug), ImageAssets.Config(onError?.let { ImageAssets.ErrorListener(it) }, onStateChanged, onCompleted))
    }

    class SDK internal constructor(
        private val activity: WeakReference<Activity>,
        private val session: SNSSession,
        private val config: ImageAssets.Config,
    ) {

        fun launch() {
            val activity = activity.get() ?: return
            ImageAssets.config = config
            try {
                val intent = Intent()
                    .setClassName(activity.packageName, ACTIVITY_CLASS)
                    .putExtra(EXTRA_SESSION, session)
                activity.startActivity(intent)
            } catch (e: Exception) {
                config.errorListener?.onError(SdkException.DefaultWrappedException(e))
            }
        }
    }
}
