// Stand-in for the identity-verification SDK's global state (the SDK is a third-party verification
// service that no package registry serves): the configuration of the running session (its error,
// state and completion handlers, as the SDK's builder was given them), the SDK event listener and
// the pictures' provider, and the support contacts (from the service's strings).
package ui

import app.identity2.SdkException
import app.identity2.TerminationResult
import com.ixrevan.sns.core.data.model.SNSSDKState
import images.DrawableProvider
import android.graphics.drawable.Drawable
import app.ui2.ResourceText
import landedor.com.R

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

    /** The running session's service locator (the host's), for the SDK's other activities. */
    @JvmStatic
    var serviceLocator: ui.ErrorRepository? = null

    private var listener: Any? = null

    fun getListener(): Any? = listener

    /** The SDK event listener, when it records the SDK's events. */
    fun currentSink(): events.EventSink? = listener as? events.EventSink

    fun getDrawableProvider(): DrawableProvider = DrawableProvider

    /** The same provider, as the document list names it. */
    val current: Any get() = getDrawableProvider()

    private val imageCache = images.ImageCache()

    /** The cache of the images the session picked (the document selector resets it for a country). */
    fun cache(): images.ImageCache? = imageCache

    /** The list sheet the document selector shows its items in. */
    var imageLoader: images.ImageLoader = app.image.DefaultImageLoader()

    /** The country picker the questionnaire's country field opens. */
    @JvmField
    val imageLoaderHolder = java.util.concurrent.atomic.AtomicReference<imageloader.ImageLoader>(imageloader.ImageLoaderImpl())

    /** The country picker of the phone field's flag (app/view/clicks/MultiClickListener kind 1). */
    fun getLoader(): imageloader.ImageLoader = imageLoaderHolder.get()

    /** The SDK's analytics tracker: the host registers none. */
    fun getTracker(): images.ImageCallbacks? = null

    /** The host app's own intro views (IntroViewSource), when it handed the SDK one. */
    var imageLoaderImpl: app.image.ImageLoaderImpl? = null

    /**
     * The support contacts the SDK's support sheet lists: each kind (email, phone, site) whose
     * address the service's strings give (sns_support_<KIND>_value), in that order.
     */
    val section: SupportSection
        get() = SupportSection(SupportItem.Type.values().mapNotNull { type -> ResourceText.s["sns_support_${type}_value"]?.let { SupportItem(type, it) } })

    class SupportSection(val items: List<SupportItem>)

    /** A support contact: its kind's texts and icon, and its address. */
    class SupportItem(val type: Type, val value: String) {
        val titleRes: Int get() = type.titleRes
        val subtitleRes: Int get() = type.subtitleRes
        val iconName: String get() = type.iconName

        /** The service's contacts come with no picture of their own (the kind's icon is shown). */
        val drawable: Drawable? get() = null

        /** The service's contacts carry no key. */
        fun key(): String? = null

        enum class Type(val titleRes: Int, val subtitleRes: Int, val iconName: String) {
            EMAIL(R.string.sns_support_EMAIL_title, R.string.sns_support_EMAIL_description, "iconMail"),
            PHONE(R.string.sns_support_PHONE_title, R.string.sns_support_PHONE_description, "iconPhone"),
            URL(R.string.sns_support_URL_title, R.string.sns_support_URL_description, "iconWeb"),
        }
    }
}
