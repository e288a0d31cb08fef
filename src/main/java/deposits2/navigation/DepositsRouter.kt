/*
 * Navigation actions the deposits list screen can request.
 */
package deposits2.navigation

interface DepositsRouter {
    fun openDeposit()
    fun openVerification(level: Int)
    fun backToMain()
    fun navigateToDepositsPages()
    fun exit()
}
