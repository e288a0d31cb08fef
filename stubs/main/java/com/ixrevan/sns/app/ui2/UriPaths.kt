// Stand-in for the identity-verification SDK's file path helper (the SDK is a third-party
// verification service that no package registry serves): the path of a file the user picked.
package app.ui2

import android.content.Context
import android.net.Uri

fun resolveUri(uri: Uri, context: Context): String? = if (uri.scheme == "file" || uri.scheme == null) uri.path else uri.toString()
