/*
 * Passes each tab selection to the deposit store as a deposit type index and changes the first
 * label's condition text to match.
 */
package app.deposit.creation

import com.google.android.material.tabs.TabLayout
import landedor.com.R

class DepositTypeTabListener(private val fragment: CreateDepositFragment) : TabLayout.OnTabSelectedListener {

    /**
     * Index 0 gets the fixed-condition text. Every other index gets the flexible one. The action
     * is sent before the label changes.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabIndex = tab.position
        fragment.store.accept(CreateDepositFeature.Action.SelectDepositType(tabIndex))
        fragment.viewBinding.firstLabel.text = fragment.getString(
            if (tabIndex == 0) R.string.deposit_type_fix_condition_text else R.string.deposit_type_flex_condition_text
        )
    }

    /**
     * Unselect and reselect do nothing, so tapping the tab that is already selected sends no
     * action.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
