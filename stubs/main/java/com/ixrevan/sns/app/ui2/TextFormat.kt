// Stand-in for the identity-verification SDK's text helpers (the SDK is a third-party verification
// service that no package registry serves): the service's texts carry HTML markup, and links in
// them go to a handler instead of the browser.
package app.ui2

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

fun formatText(text: CharSequence, context: Context): CharSequence = ResourceText.styled(text.toString(), context)

fun formatDisplayText(text: CharSequence, context: Context): CharSequence = formatText(text, context)

/** The service's text for the resource's key, else the fallback (the app's own text). */
fun Context.getStringResource(id: Int, fallback: String = getString(id)): CharSequence =
    ResourceText.getString(this, resources.getResourceEntryName(id), fallback.ifEmpty { getString(id) })

object TextPatterns {
    /** A tag (opening, closing or empty): the text is an HTML page. */
    @JvmField
    val htmlPattern: java.util.regex.Pattern = java.util.regex.Pattern.compile("<(\\w+)[^>]*>|</\\w+>")
}

fun setOnLinkClickListener(textView: TextView, onClick: (String) -> Unit) {
    val text = textView.text as? Spannable ?: android.text.SpannableString(textView.text)
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(span.url)
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
}
