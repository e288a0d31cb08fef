package app.login

/**
 * Navigation of the logged-out flow (login, sign-up, mail check, reset, home); ProfileViewImpl
 * implements it over the flow's router.
 */
interface LoginViewModel {
    fun showEmpty()
    fun showContent()
    fun showDefaultContent()
    fun showError()
    fun showProgress()
    fun showTitle(title: String)
    fun showRetry()
    fun hideLoading()
    fun hideError()
    fun hideProgress()

    // The names the logged-out screens call, each on the member that does that navigation.
    fun onLoginClicked() = showEmpty()
    fun onLogin() = showEmpty()
    fun onSignUpClicked() = showRetry()
    fun navigateToLogin() = showProgress()
    fun openPhoneNumberLogin() = showProgress()
    fun openRegistration() = showError()
    fun openForgotPassword() = hideProgress()
    fun openMailVerification(email: String) = showTitle(email)
    fun showSuccess(mail: String) = showTitle(mail)
    fun onLoginSuccess() = showDefaultContent()
    fun openTwoStepAuthorization() = showContent()
    fun exit() = hideLoading()
    fun navigateBack() = hideLoading()
    fun onKeyboardHidden() = hideLoading()
}
