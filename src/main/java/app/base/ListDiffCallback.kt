/*
 * DiffUtil callback that compares the adapter's current items with a new list as whole lists,
 * whatever the position pair. Equal lists give no updates.
 */
package app.base

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    private val adapter: ListStateAdapter<Any>,
    private val newItems: List<Any>
): DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items == newItems
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items == newItems
    }

    override fun getOldListSize() = adapter.items.size
    override fun getNewListSize() = newItems.size
}
