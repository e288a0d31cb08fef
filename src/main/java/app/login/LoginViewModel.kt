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
}
