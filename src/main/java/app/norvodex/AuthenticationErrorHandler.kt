package app.norvodex

import androidx.biometric.BiometricPrompt

/**
 * Being a (Throwable) -> Unit lets it serve as an error callback; every error counts as failed
 * authentication.
 */
class AuthenticationErrorHandler(
	private val fragment: UpdatePasscodeFragment,
) : (Throwable) -> Unit {
	
	override fun invoke(
		error: Throwable,
	) {
		// The key could not be made: the passcode is saved without a biometric key.
		fragment.authenticationCallback.onAuthenticationError(
			BiometricPrompt.ERROR_HW_UNAVAILABLE,
			error.localizedMessage.orEmpty(),
		)
	}
}
