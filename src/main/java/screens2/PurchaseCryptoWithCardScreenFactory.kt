/*
 * Destination that ignores the given FragmentFactory, creates a new PurchaseCryptoWithCardFragment
 * on every call and reports isReplace as true.
 */
package screens2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.nav.Destination
import drarinor.ui.PurchaseCryptoWithCardFragment

object PurchaseCryptoWithCardScreenFactory : Destination {

    override fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return PurchaseCryptoWithCardFragment()
    }

    override fun isReplace(): Boolean = true
}
