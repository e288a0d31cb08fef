package app.norvodex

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
		error.localizedMessage
		fragment.authenticationCallback.onAuthenticationFailed()
	}
}
