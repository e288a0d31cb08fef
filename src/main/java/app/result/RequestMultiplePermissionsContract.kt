/*
 * Asks for several runtime permissions and reports a map from each permission name to whether it
 * was granted. getSynchronousResult answers at once when the list is empty, or when a_2.a returns
 * PERMISSION_GRANTED for every permission. Otherwise the Intent from createIntent carries the full
 * list, and parseResult pairs the names with their grant results.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import e3.a_2

class RequestMultiplePermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ActivityResultContract.SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map.
        if (input.isEmpty()) {
            return ActivityResultContract.SynchronousResult(emptyMap())
        }

        val allGranted = input.all {
            a_2.a(context, it) == PackageManager.PERMISSION_GRANTED
        }

        // One missing grant makes the whole answer null, including for permissions already
        // granted.
        return if (allGranted) {
            val grantMap = mutableMapOf<String, Boolean>()
            input.forEach { permission ->
                grantMap[permission] = true
            }
            ActivityResultContract.SynchronousResult(grantMap)
        } else {
            null
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // A non-OK code, a missing intent or either missing extra gives an empty map instead of an
        // exception.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        val results = grantResults.map {
            it == PackageManager.PERMISSION_GRANTED
        }
        // zip stops at the shorter array, so 3 names with 2 results give a 2-entry map, and toMap
        // keeps the last value for a repeated name.
        return permissions.zip(results).toMap()
    }
}
