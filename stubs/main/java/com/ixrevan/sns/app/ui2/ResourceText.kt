// Stand-in for the identity-verification SDK's text lookup (the SDK is a third-party verification
// service that no package registry serves): a text by key from the strings the service sent for the
// session's language, else the given fallback; styled turns its HTML markup into spans.
package app.ui2

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import landedor.com.R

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

    /** The id of the app's string resource of that name; 0 when there is none. */
    @JvmStatic
    fun getStringResId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "string", context.packageName)

    /** A text by key: the service's string, else the app's string resource of that name, else the fallback. */
    @JvmStatic
    fun getStringByName(context: Context, name: String, fallback: String): Any =
        strings[name] ?: getStringResId(context, name).takeIf { it != 0 }?.let(context::getString) ?: fallback

    /** A field's label; a required field's label is marked with an asterisk. */
    @JvmStatic
    fun formatLabel(label: CharSequence?, context: Context, required: Boolean): CharSequence =
        if (required) "${label ?: ""} *" else label ?: ""

    /** The service's string of the resource's name, else the app's resource (else the fallback). */
    fun getString(context: Context, id: Int, fallback: String): CharSequence =
        strings[context.resources.getResourceEntryName(id)] ?: runCatching { context.getString(id) }.getOrDefault(fallback)

    /** The first of the keys that the service's strings hold (the most specific first), else "". */
    fun findString(context: Context, vararg keys: String): String = keys.firstNotNullOfOrNull { strings[it] } ?: ""

    fun styled(text: String, context: Context): CharSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

    /** A text to show: its HTML markup as spans (the document list's titles and comments). */
    @JvmStatic
    fun resolve(text: CharSequence, context: Context): CharSequence = styled(text.toString(), context)

    @JvmStatic
    fun toSpanned(text: String, context: Context): Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

    /** Shows [text] on the view, or hides the view when there is none. */
    @JvmStatic
    fun applyText(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the view while [flag] is true. */
    @JvmStatic
    fun applyFlag(view: TextView, flag: Boolean?) {
        view.visibility = if (flag == true) View.VISIBLE else View.GONE
    }

    /** While loading, the group's views take no input. */
    @JvmStatic
    fun setLoading(group: ViewGroup, loading: Boolean?) {
        for (i in 0 until group.childCount) group.getChildAt(i).isEnabled = loading != true
    }

    /** Hands each text the user types into the view to [callback]. */
    @JvmStatic
    fun setTextCallback(view: TextView, callback: (String) -> Unit) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = callback(s?.toString() ?: "")
        })
    }

    /** The camera may not be used (its permission was refused): a short notice on the host screen, in the service's words. */
    @JvmStatic
    fun showToast(activity: FragmentActivity) {
        val text = getString(activity, "sns_alert_lackOfCameraPermissions", activity.getString(R.string.sns_alert_lackOfCameraPermissions))
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    /** A dialog of the SDK's camera screen was answered: the screen closes. */
    @JvmStatic
    fun onDialogClick(screen: app.click.DismissKey) {
        screen.finish()
    }
}
