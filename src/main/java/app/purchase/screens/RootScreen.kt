package app.purchase.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.nav.Destination
import drarinor.ui.PurchaseCryptoWithCardFragment

/**
 * The crypto purchase flow's first screen (the purchase form); replacing with it returns the flow
 * to its start.
 */
object RootScreen : Destination {

    override fun createFragment(fragmentFactory: FragmentFactory): Fragment = PurchaseCryptoWithCardFragment()

    override fun isReplace(): Boolean = true
}
