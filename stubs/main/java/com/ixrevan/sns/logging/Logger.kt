// Stand-in for the identity-verification SDK's logger (the SDK is a third-party verification
// service that no package registry serves): messages and errors go to the Android log under "SNS".
package logging

import android.util.Log

object Logger {

    fun log(message: String) {
        Log.d("SNS", message)
    }

    fun debug(message: String) {
        Log.d("SNS", message)
    }

    fun logError(e: Throwable) {
        Log.e("SNS", e.message, e)
    }

    /** A message of an error's weight. */
    fun e(message: String) {
        Log.e("SNS", message)
    }

    /** The same, as the phone/e-mail screen's model calls it. */
    fun e(e: Throwable) = logError(e)

    fun info(message: String) {
        Log.i("SNS", message)
    }

    fun verbose(message: String) {
        Log.v("SNS", message)
    }

    fun error(e: Throwable, message: String? = e.message) {
        Log.e("SNS", message, e)
    }
}
