/*
 * Feeds a pager from a list of Int ids. For each page position it builds a new DepositPageFragment
 * whose arguments carry that position's id under arg_deposit_id.
 */
package app.pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.ListStateAdapter
import deposit.page.DepositPageFragment

class DepositPagerAdapter(
    fragment: Fragment,
    tabs: List<Int>
) : ListStateAdapter<Int>(fragment, tabs) {

    override fun createFragment(position: Int): Fragment {
        val depositId = items[position]
        val fragment: Fragment = DepositPageFragment()
        fragment.arguments = bundleOf("arg_deposit_id" to depositId)
        return fragment
    }
}
