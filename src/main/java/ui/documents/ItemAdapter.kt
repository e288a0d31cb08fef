/*
 * Base RecyclerView adapter that keeps its items in a list and reports their count from that list,
 * together with a DiffUtil callback that compares two item lists.
 */
package ui.documents

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ItemAdapter<T, VH : DocumentViewHolder> : RecyclerView.Adapter<VH>() {

    val items: ArrayList<T> = ArrayList()

    final override fun getItemCount(): Int = items.size

    class DiffCallback<out T>(
        val oldItems: List<T>,
        val newItems: List<T>
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        /**
         * Identity and content both rely on equals, so an item whose data changed counts as
         * removed and re-added rather than as changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun getNewListSize(): Int = newItems.size
        override fun getOldListSize(): Int = oldItems.size
    }
}
