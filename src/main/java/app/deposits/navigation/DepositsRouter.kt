package app.deposits.navigation

/**
 * Navigation of the deposit confirmation screen.
 */
interface DepositsRouter {
    fun back()
    fun finishCreation()
}
