package ui.binding

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over mixed items: each item is shown by the first delegate whose type
 * check accepts it, and the delegate's index is the view type. Lists are diffed off the main
 * thread through the delegates' comparison functions.
 */
open class ListAdapter(
    vararg delegates: BindingDelegate<*, *>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates: List<BindingDelegate<*, *>> = delegates.toList()

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val delegate = delegateFor(oldItem)
            return delegate === delegateFor(newItem) && delegate.same(oldItem, newItem)
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            delegateFor(oldItem).sameContents(oldItem, newItem)

        override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
            delegateFor(oldItem).payload(oldItem, newItem)
    })

    val items: List<Any> get() = differ.currentList

    fun submitList(items: List<Any>?, onCommitted: Runnable? = null) {
        differ.submitList(items, onCommitted)
    }

    fun submitItems(items: List<Any>?) = submitList(items)

    fun setItems(items: List<Any>?) = submitList(items)

    fun submitValues(items: List<Any>?) = submitList(items)

    private fun delegateFor(item: Any?): BindingDelegate<*, *> = delegates[viewTypeOf(item)]

    private fun viewTypeOf(item: Any?): Int {
        val index = delegates.indexOfFirst { it.isForType(item) }
        check(index >= 0) { "No delegate for item $item" }
        return index
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int = viewTypeOf(differ.currentList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].createHelper(parent).holder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindRow(holder, position, mutableListOf())

    /**
     * A full bind goes through the two-argument form, so an adapter that overrides it (the paged
     * lists' next-page trigger) sees every row bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else bindRow(holder, position, payloads)
    }

    private fun bindRow(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = differ.currentList[position]
        delegates[holder.itemViewType].bindRow((holder as ViewBindingHelper.Holder).helper, item, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ViewBindingHelper.Holder).helper.onRecycle?.invoke()
    }
}
