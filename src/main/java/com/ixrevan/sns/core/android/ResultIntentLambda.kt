/*
 * Ignores the result code and returns the intent as given, even null.
 */
package com.ixrevan.sns.core.android

import android.content.Intent

object ResultIntentLambda : (Int, Intent?) -> Intent? {
    override fun invoke(resultCode: Int, intent: Intent?): Intent? {
        return intent
    }
}
