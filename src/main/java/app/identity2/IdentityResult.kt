/*
 * Serializable outcome of an identity flow, with one subclass per kind of result. Success holds a
 * message and an ApiException payload; the others hold an optional exception.
 */
package app.identity2

import app.identity2.SdkException.ApiException
import java.io.Serializable

sealed class IdentityResult: Serializable {
    class Success(
        val message: String?, val payload: ApiException?
    ) : IdentityResult()

    class Error(val exception: Exception? = null) : IdentityResult()

    class Failure(val exception: Exception? = null) : IdentityResult()

    class Cancelled(val exception: Exception? = null) : IdentityResult()
}
