package app.status

import app.applicant2.RequestCodeUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import util.either.Either

/**
 * The code screen's resend: requests a new code for the same identifier and posts the outcome as
 * sendVerification does (a Right restarts the countdown, a Left shows as the field error).
 */
class SendCodeCoroutine(
    private val viewModel: CheckVerificationCodeViewModel,
    private val identifierType: String,
    private val identifier: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.sendCodeUseCase(RequestCodeUseCase.Params(identifierType, identifier))) {
            is Either.Left -> viewModel.sendCodeError.postValue(result.value)
            is Either.Right -> viewModel.sendCodeResult.postValue(result.value)
        }
    }
}
