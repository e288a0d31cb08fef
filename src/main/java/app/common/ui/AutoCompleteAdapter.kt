package app.common.ui

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import landedor.com.R

class AutoCompleteAdapter(
    context: Context,
    var items: List<String>
) : ArrayAdapter<String>(context, R.layout.item_auto_complete, items) {

    override fun getFilter() = object : Filter() {

        override fun performFiltering(sequence: CharSequence?) =
            Filter.FilterResults().apply {
                // Sorts instead of removing: false orders before true, so case-sensitive prefix
                // matches move to the end. A null query matches every item and keeps the order.
                values = items.sortedWith { first, second ->
                    compareValues(
                        first.startsWith(sequence ?: "", ignoreCase = false),
                        second.startsWith(sequence ?: "", ignoreCase = false)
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
