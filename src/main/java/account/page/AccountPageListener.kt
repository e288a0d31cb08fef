/*
 * Callbacks the account page forwards to its host fragment or activity.
 */
package account.page

interface AccountPageListener {

    fun onRetry()

    fun onAddressClick()
}
