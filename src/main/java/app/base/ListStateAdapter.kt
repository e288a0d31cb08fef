/*
 * ViewPager2 fragment adapter whose page count follows items. submitItems diffs the current list
 * against a new one and dispatches the changes.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class ListStateAdapter<T>(
    fragment: Fragment,
    items: List<T>
) : FragmentStateAdapter(fragment) {

    var items = emptyList<T>()
        private set

    init {
        submitItems(items)
    }

    fun submitItems(newItems: List<T>) {
        val diffCallback = ListDiffCallback(this as ListStateAdapter<Any>, newItems as List<Any>)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        // Assigned after the diff, because ListDiffCallback reads adapter.items as the old list.
        items = newItems
    }

    final override fun getItemCount(): Int = items.size
}
