package ui.cryptorepinfo

import recycler.ProfileComponent

/**
 * Fragments obtain this component through ComponentStore and call inject on it.
 */
interface CryptoRepInfoComponent : ProfileComponent {
    fun inject(fragment: CryptoRepInfoFragment)
}
