/*
 * Turns a failed Play services task into a null result for the suspended coroutine, dropping the
 * exception.
 */
package repo

import com.google.android.gms.tasks.OnFailureListener as e
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FailureCallback(private val continuation: Continuation<String?>) :
    e {
    override fun onFailure(e: Exception) {
        continuation.resume(null)
    }
}
