package ui.binding

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Collected by recycler.setup before the adapter is attached: the layout manager (vertical list
 * unless changed) and the item decorations, added in list order.
 */
class AdapterConfig(val context: Context) {

    var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)

    val items: MutableList<RecyclerView.ItemDecoration> = mutableListOf()
}
