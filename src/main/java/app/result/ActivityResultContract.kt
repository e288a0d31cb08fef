/*
 * Base for Intent-based requests: createIntent builds the request, getSynchronousResult may answer
 * without launching (it returns null by default), and parseResult decodes the reply.
 */
package app.result

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(input: I): Intent

    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class SynchronousResult<T>(
        val value: T
    )
}
