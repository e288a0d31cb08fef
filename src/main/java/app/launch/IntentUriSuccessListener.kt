/*
 * Resumes the waiting coroutine with the dynamic link's URI, or null if no data arrived; a
 * continuation resumes only once, so each instance serves one request.
 */
package app.launch

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class IntentUriSuccessListener(private val continuation: Continuation<Uri?>) :
    OnSuccessListener<PendingDynamicLinkData> {
    override fun onSuccess(p0: PendingDynamicLinkData?) {
        continuation.resume(p0?.link)
    }
}
