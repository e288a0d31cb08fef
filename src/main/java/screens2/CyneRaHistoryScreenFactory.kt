/*
 * Destination that ignores the given FragmentFactory, creates a new CyneRaHistoryFragment on every
 * call and reports isReplace as true.
 */
package screens2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.nav.Destination
import cynera.history.CyneRaHistoryFragment

object CyneRaHistoryScreenFactory : Destination {

    override fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return CyneRaHistoryFragment()
    }

    override fun isReplace(): Boolean = true
}
