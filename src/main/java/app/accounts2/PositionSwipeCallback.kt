/*
 * Touch callback that allows horizontal swipes in either direction and no dragging. It reports the
 * swiped row's adapter position to the given listener, and left and right swipes are treated alike
 * because the direction is ignored.
 */
package app.accounts2

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

internal class PositionSwipeCallback(
    private val clickListener: (Int) -> Unit
) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Swipe in both horizontal directions, no dragging
        return makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the row is no longer bound, and it
        // is passed on as is.
        clickListener(viewHolder.adapterPosition)
    }
}
