/*
 * Component contract that declares one dispatch operation taking a CryptoAddressQrCodeFragment.
 */
package app.jets.contract

import crypto.address.qr.CryptoAddressQrCodeFragment
import di.Component2

interface JetsRouterActions : Component2 {
    fun dispatch(qr: CryptoAddressQrCodeFragment)
}
