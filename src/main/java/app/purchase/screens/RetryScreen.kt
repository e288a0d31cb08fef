package app.purchase.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.nav.Destination
import drarinor.ui.PurchaseCryptoWithCardFragment

/**
 * A fresh purchase form opened over the current screen, to try the purchase again.
 */
object RetryScreen : Destination {

    override fun createFragment(fragmentFactory: FragmentFactory): Fragment = PurchaseCryptoWithCardFragment()

    override fun isReplace(): Boolean = false
}
