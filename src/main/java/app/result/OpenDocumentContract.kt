/*
 * Requests one document through ACTION_OPEN_DOCUMENT, filtered by the given MIME types, and
 * returns the chosen Uri.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_OPEN_DOCUMENT
import android.content.Intent.EXTRA_MIME_TYPES
import android.net.Uri

class OpenDocumentContract : ActivityResultContract<Array<String>, Uri?>() {
    override fun createIntent(input: Array<String>): Intent {
        return Intent(ACTION_OPEN_DOCUMENT)
            .putExtra(EXTRA_MIME_TYPES, input)
            .setType("*/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A non-OK code, such as a cancel, or a missing intent gives null.
        return if (resultCode == Activity.RESULT_OK) intent?.data else null
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ActivityResultContract.SynchronousResult<Uri?>? {
        // No result is ever produced without launching.
        return null
    }
}
