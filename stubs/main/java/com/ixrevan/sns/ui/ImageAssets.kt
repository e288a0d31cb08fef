// Stand-in for the identity-verification SDK's global state (the SDK is a third-party verification
// service that no package registry serves): the configuration of the running session (its error,
// state and completion handlers, as the SDK's builder was given them), the SDK event listener and
// the pictures' provider.
package ui

import app.identity2.SdkException
import app.identity2.TerminationResult
import com.ixrevan.sns.core.data.model.SNSSDKState
import images.DrawableProvider

object ImageAssets {

    fun interface ErrorListener {
        fun onError(e: SdkException)
    }

    class Config(
        val errorListener: ErrorListener?,
        val onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)?,
        val onCompleted: ((TerminationResult, SNSSDKState) -> Unit)?,
    )

    @JvmStatic
    var config: Config? = null

    private var listener: Any? = null

    fun getListener(): Any? = listener

    /** The SDK event listener, when it records the SDK's events. */
    fun currentSink(): events.EventSink? = listener as? events.EventSink

    fun getDrawableProvider(): DrawableProvider = DrawableProvider
}
