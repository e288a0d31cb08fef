package repo

import sb.e
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FailureCallback(private val continuation: Continuation<String?>) :
    e {
    /**
     * The exception is dropped; the caller receives a null token.
     */
    override fun d(e: Exception) {
        continuation.resume(null)
    }
}
