package app.helpsupport.presenter

/**
 * What the help & support menu asks of its flow: back, the help center (FAQ) and the
 * suggest-improvement form. The profile flow's ScreenView carries it.
 */
interface HelpAndSupportPresenter {
    fun showLoading()
    fun showFaq()
    fun showManual()
}
