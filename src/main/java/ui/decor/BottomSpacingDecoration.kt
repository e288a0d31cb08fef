/*
 * Adds bottom spacing under every RecyclerView item except the last.
 */
package ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(private val bottomSpacing : Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        // With five items, positions 0 to 3 get bottomSpacing and position 4 keeps zero.
        if (parent.getChildAdapterPosition(view) != itemCount - 1){
            outRect.bottom = bottomSpacing
        }
    }
}
