/*
 * Requests several documents through ACTION_OPEN_DOCUMENT with EXTRA_ALLOW_MULTIPLE and the given
 * MIME types, and collects every returned Uri into a list.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_OPEN_DOCUMENT
import android.content.Intent.EXTRA_ALLOW_MULTIPLE
import android.content.Intent.EXTRA_MIME_TYPES
import android.net.Uri

class OpenMultipleDocumentsContract : ActivityResultContract<Array<String>, List<Uri>>() {
    override fun createIntent(input: Array<String>): Intent {
        return Intent(ACTION_OPEN_DOCUMENT)
            .putExtra(EXTRA_MIME_TYPES, input)
            .putExtra(EXTRA_ALLOW_MULTIPLE, true)
            .setType("*/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // A cancel or a missing intent yields an empty list, never null.
        if (resultCode != Activity.RESULT_OK || intent == null)
            return emptyList()

        // URIs may come in the data, in the clip data or in both, so both are collected

        val uris = mutableSetOf<Uri>()
        intent.data?.let { uris += it }

        val clipData = intent.clipData

        // The list is empty only when neither source holds anything. When clip data is null but
        // data is present, the else-if is skipped and the single data Uri is returned.
        if (clipData == null && uris.isEmpty()) {
            return emptyList()
        } else if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                // Clip items without a Uri are skipped.
                clipData.getItemAt(i).uri?.let { uris += it }
            }
        }
        // The list keeps insertion order, because mutableSetOf keeps that order.
        return ArrayList(uris)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ActivityResultContract.SynchronousResult<List<Uri>>? {
        return null
    }
}
