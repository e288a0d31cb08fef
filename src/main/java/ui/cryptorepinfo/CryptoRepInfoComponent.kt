/*
 * Declares the component that injects CryptoRepInfoFragment's fields, extending the imported
 * component type.
 */
package ui.cryptorepinfo

import di.Component2 as ProfileComponent

interface CryptoRepInfoComponent : ProfileComponent {
    fun inject(fragment: CryptoRepInfoFragment)
}
