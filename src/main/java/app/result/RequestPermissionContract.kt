/*
 * Asks for one runtime permission and reports whether it was granted. The permission is sent as a
 * one-element array under the same extra that the multi-permission contract uses.
 * getSynchronousResult answers true when a_2.a returns PERMISSION_GRANTED.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import e3.a_2

class RequestPermissionContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(input: String): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(input))
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): ActivityResultContract.SynchronousResult<Boolean>? {
        return if (a_2.a(context, input) ==
            PackageManager.PERMISSION_GRANTED) {
            ActivityResultContract.SynchronousResult(true)
        } else {
            // There is no synchronous false: a permission that is not granted gives null.
            null
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?: return false
        // With one requested permission this is whether that permission was granted, and an empty
        // result array gives false.
        return grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }
}
