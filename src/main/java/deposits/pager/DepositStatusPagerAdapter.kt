/*
 * Builds a pager of deposit lists with one DepositsListPageFragment per DepositStatus value, in
 * the enum's declaration order, and hands each page its status through the fragment arguments.
 */
package deposits.pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.ListStateAdapter
import app.deposits.list2.DepositsListPageFragment
import com.landedor.entity.services.deposits.DepositStatus
import landedor.com.R

class DepositStatusPagerAdapter(
    fragment: Fragment,
) : ListStateAdapter<DepositStatus>(fragment, DepositStatus.values().toList()) {

    override fun createFragment(position: Int): Fragment {
        return DepositsListPageFragment().apply {
            // items is the DepositStatus.values() list passed to the superclass, so position 0 is
            // the first enum constant, position 1 the second, and so on.
            arguments = bundleOf("arg_deposits_status" to items[position])
        }
    }

    companion object {
        // Page titles by position: Active, then Archive (the order of DepositStatus).
        val TITLES = intArrayOf(R.string.active, R.string.archive)
    }
}
