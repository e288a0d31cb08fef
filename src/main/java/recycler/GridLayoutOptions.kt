/*
 * Passed to also() by setGridLayout; its invoke leaves the manager unchanged.
 */
package recycler

import androidx.recyclerview.widget.GridLayoutManager

object GridLayoutOptions : (GridLayoutManager) -> Unit {
    override fun invoke(layoutManager: GridLayoutManager) {
        // empty
    }
}
