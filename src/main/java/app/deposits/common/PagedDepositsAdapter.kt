/*
 * List adapter that appends at most one status marker after the real items and asks for the next
 * page as binding nears the end of the list. submitItems records whether a load is running, and
 * onBindViewHolder reads that flag to hold back further requests.
 */
package app.deposits.common

import androidx.recyclerview.widget.RecyclerView
import ui.binding.BindingDelegate
import ui.binding.ListAdapter

class PagedDepositsAdapter(
    vararg delegates: BindingDelegate<*, *>,
    private val prefetchDistance: Int = 25,
    private val onLoadMore: () -> Unit
) : ListAdapter(*delegates) {

    private var showLoading = false

    fun submitItems(items: List<Any>, showLoading: Boolean, showError: Boolean, showEmpty: Boolean) {
        this.showLoading = showLoading
        val newList = ArrayList(items)
        // The first true flag wins, so loading beats error and error beats empty.
        when {
            showLoading -> newList.add(LoadingItem)
            showError   -> newList.add(ErrorItem)
            showEmpty   -> newList.add(EmptyStateItem)
        }
        submitList(newList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (showLoading) return

        // With the default distance of 25, 25 / 2 is 12, so for 40 items only binding position 28
        // calls onLoadMore; a jump past that exact position requests nothing.
        val triggerIndex = items.size - (prefetchDistance / 2)
        if (position == triggerIndex) {
            onLoadMore()
        }
    }
}
