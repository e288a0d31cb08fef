package app.common.ui

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import landedor.com.R

class AutoCompleteAdapter(
    context: Context,
    var items: List<String>
) : ArrayAdapter<String>(context, R.layout.item_auto_complete, items) {

    // The list shows the current items, so a published filter result reaches the screen (the
    // base adapter keeps the list it was built with).
    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getFilter() = object : Filter() {

        override fun performFiltering(sequence: CharSequence?) =
            Filter.FilterResults().apply {
                // Sorts instead of removing: case-sensitive prefix matches move to the front (the
                // comparison was the other way round and put them last). A null query matches
                // every item and keeps the order.
                values = items.sortedWith { first, second ->
                    compareValues(
                        second.startsWith(sequence ?: "", ignoreCase = false),
                        first.startsWith(sequence ?: "", ignoreCase = false)
                    )
                }
            }

        override fun publishResults(sequence: CharSequence?, results: Filter.FilterResults?) {
            // A missing or non-list result leaves an empty list.
            items = results?.values as? List<String> ?: emptyList()
            notifyDataSetChanged()
        }
    }
}
