/*
 * Component2 contract whose one method, onEvent, takes a PurchaseCryptoWithCardFragment.
 */
package app.transfer

import drarinor.ui.PurchaseCryptoWithCardFragment
import di.Component2

interface WithdrawalEventSink : Component2 {
    fun onEvent(event: PurchaseCryptoWithCardFragment)
}
