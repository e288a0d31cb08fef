/*
 * Sends logs to Android's Log: ASSERT priority goes to Log.wtf with its tag, other priorities
 * print under the tag SNS.
 */
package app.ui2

import android.annotation.SuppressLint
import android.util.Log

public class SnsLogTree : BaseLogTree() {
    @SuppressLint("LogNotTimber")
    override fun log(priority: Int, tag: String?, message: String) {
        if (priority == Log.ASSERT) {
            Log.wtf(tag, message)
        } else {
            Log.println(priority, "SNS", message)
        }
    }
}
