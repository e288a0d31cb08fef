// Stand-in for the identity-verification SDK's text lookup as its sheets call it (the SDK is a
// third-party verification service that no package registry serves): a text resource as the
// service names it (its resource name), else the app's own text; and a text with its HTML markup
// as spans.
package app.ui2

import android.content.Context
import android.text.Spanned

fun Context.localizedString(id: Int): String = ResourceText.strings[resources.getResourceEntryName(id)] ?: getString(id)

fun String.toSpanned(context: Context): Spanned = ResourceText.styled(this, context) as Spanned
