/*
 * Resumes the suspended coroutine with a successful Play services task's result, cast to String.
 */
package repo

import com.google.android.gms.tasks.OnSuccessListener as f_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SuccessCallback<TResult>(private val continuation: Continuation<String?>) :
    f_2<Any?> {
    override fun onSuccess(result: Any?) {
        val token = result as String
        continuation.resume(token)
    }
}
