/*
 * Sets the formats list's manager to orientation 0, LinearLayoutManager.HORIZONTAL.
 */
package account.statement

import androidx.recyclerview.widget.LinearLayoutManager

object ScrollToTopAction : (LinearLayoutManager) -> Unit {
    override fun invoke(lm: LinearLayoutManager) {
        lm.orientation = 0
    }
}
