/*
 * Starts suspend lambdas directly on the calling thread by invoking them as plain functions with
 * an explicit continuation. startCoroutine hands the outcome to the completion continuation
 * itself. startCoroutineUndispatched instead returns the outcome to its caller through
 * runUndispatched, which passes it through l0 and then returns COROUTINE_SUSPENDED, throws or
 * returns a value.
 */
package app.coroutine

import bz.z_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.coroutines.s1_2
import app.coroutines.x_2

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val result = try {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    // A suspended call resumes completion later by itself, so resuming here as well would complete
    // it twice.
    if (result !== COROUTINE_SUSPENDED) {
        completion.resumeWith(Result.success(result as T))
    }
}

@Suppress("UNCHECKED_CAST")
fun <T, R> z_2<in T>.startCoroutineUndispatched(
    receiver: R,
    block: suspend (R) -> T,
): Any? = runUndispatched {
    (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
}

// Runs the block in place and completes the coroutine with its result unless it suspended
private inline fun z_2<*>.runUndispatched(block: () -> Any?): Any? {
    // A thrown exception is wrapped in x_2 rather than rethrown, so it goes through the same l0
    // path as a normal result.
    val result = try {
        block()
    } catch (e: Throwable) {
        x_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = l0(result)
    if (state === s1_2.b) return COROUTINE_SUSPENDED
    if (state is x_2) throw state.a
    return s1_2.a(state)
}
