package app.status

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The phone/e-mail screen's send: requests a code for the identifier as sendVerification does (the
 * answer opens the code check, a failure goes to configError).
 */
class SendVerificationCoroutine(
    private val viewModel: SendVerificationViewModel,
    private val identifierType: String,
    private val identifier: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendVerification(identifierType, identifier)
    }
}
