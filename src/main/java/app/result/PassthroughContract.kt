/*
 * Launches the given Intent unchanged and wraps the raw result code and the reply Intent in an
 * ActivityResult.
 */
package app.result

import android.content.Intent
import androidx.activity.result.ActivityResult

class PassthroughContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
