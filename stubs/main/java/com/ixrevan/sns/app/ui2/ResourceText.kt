// Stand-in for the identity-verification SDK's text lookup (the SDK is a third-party verification
// service that no package registry serves): a text by key from the strings the service sent for the
// session's language, else the given fallback; styled turns its HTML markup into spans.
package app.ui2

import android.content.Context
import android.text.Html

object ResourceText {

    /** The service's strings (msdk i18n), filled when the host has loaded them (s, as the SDK's host sets them). */
    @JvmField
    var s: Map<String, String> = emptyMap()

    /** The service's dictionaries (the configuration's sdkDict). */
    @JvmField
    var t: Map<String, Map<String, String>> = emptyMap()

    @JvmStatic
    var strings: Map<String, String>
        get() = s
        set(value) {
            s = value
        }

    fun getString(context: Context, key: String, fallback: String): CharSequence = strings[key] ?: fallback

    fun styled(text: String, context: Context): CharSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}

/** A text resource as the service names it (its resource name), else the app's own text, else [default]. */
fun Context.getStringResource(id: Int, default: CharSequence = ""): CharSequence =
    ResourceText.strings[resources.getResourceEntryName(id)] ?: getString(id).ifEmpty { default }
