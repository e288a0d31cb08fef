// Stand-in for the identity-verification SDK's field text helpers (the SDK is a third-party
// verification service that no package registry serves): a questionnaire text with its HTML markup,
// a required field's title with its asterisk, and links in a text going to the screen's handler.
package app.ui2

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView

fun String.localize(context: Context): CharSequence = formatText(this, context)

fun CharSequence.formatTitle(context: Context, required: Boolean): CharSequence =
    if (required) SpannableStringBuilder(this).append(" *") else this

fun TextView.bindChange(listener: ((String) -> Unit)?) {
    listener?.let { setOnLinkClickListener(this, it) }
}
