package account.page

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One AccountPageFragment per account id. columns is how many pages the caller lays out per row
 * of tabs; the pages themselves do not use it.
 */
class AccountPagerAdapter(
    fragment: Fragment,
    private val accountIds: List<String>,
    private val columns: Int,
    private val isAddressVisible: Boolean = true,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = accountIds.size

    override fun createFragment(position: Int): Fragment =
        AccountPageFragment().apply {
            arguments = bundleOf(
                "arg_id" to accountIds[position],
                "arg_is_address_visible" to isAddressVisible,
            )
        }
}
