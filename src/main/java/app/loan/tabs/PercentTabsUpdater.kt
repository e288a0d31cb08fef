/*
 * Callable that keeps the LTV tabs, and the row of amount captions under them, in step with the
 * State's rateLtvList. In that map, keys are percents and values are amounts. Each tab is tagged
 * with its percent key. The selected tab is the one whose amount equals selectedPercent. When the
 * keys match the existing tags, only the selection moves. Otherwise tabs and captions are rebuilt
 * together, one caption per tab.
 */
package app.loan.tabs

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import landedor.com.R

internal class PercentTabsUpdater(
    private val fragment: CreateLoanFragment,
    private val state: State,
) : (String?) -> Unit {
    override fun invoke(selectedPercent: String?) {
        val newPercents = state.rateLtvList
        val currentPercents = fragment.binding.run {
            (0 until ltvTabs.tabCount)
                .map { ltvTabs.getTabAt(it) }
                .mapNotNull { it?.tag?.toString() }
        }
        // Keys and tags are compared as joined strings, so order and text decide the match. For
        // example, keys 10 and 20 and tags "10" and "20" both give "10, 20".
        if (newPercents.keys.joinToString() == currentPercents.joinToString()) {
            fragment.binding.apply {
                // The listener is detached so that selecting a tab from code is not reported back
                ltvTabs.removeOnTabSelectedListener(fragment.ltvTabListener)
                // If no amount matches, the index is -1, getTabAt returns null, and nothing is
                // selected.
                ltvTabs.getTabAt(newPercents.toList().indexOfFirst { it.second == selectedPercent })?.select()
                ltvTabs.addOnTabSelectedListener(fragment.ltvTabListener)
            }
        } else {
            fragment.binding.apply {
                ltvTabs.removeOnTabSelectedListener(fragment.ltvTabListener)
                ltvTabs.removeAllTabs()
                ltvContainer.removeAllViews()
                newPercents.forEach { (percent, amount) ->
                    ltvTabs.newTab().apply {
                        tag = percent
                        text = fragment.getString(R.string.value_percent, percent)
                        if (amount == selectedPercent) select()
                        ltvTabs.addTab(this)
                    }
                    val newAmount = TextView(fragment.requireContext()).also {
                        it.text = fragment.getString(R.string.ltv_value, amount)
                        it.setTextAppearance(R.style.TextAppearance_MaterialComponents_Caption)
                        it.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.gray))
                        it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        it.layoutParams = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            // Zero width with weight 1 splits the container's width evenly among
                            // the captions, one for each tab.
                            weight = 1F
                        }
                    }
                    ltvContainer.addView(newAmount)
                }
                ltvTabs.addOnTabSelectedListener(fragment.ltvTabListener)
            }
        }
    }
}
