/*
 * Resumes the waiting coroutine with null when fetching a dynamic link fails, dropping the
 * exception so the caller falls back to intent data.
 */
package app.launch

import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class IntentUriFailureListener(private val continuation: Continuation<Uri?>) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resume(null)
    }
}
