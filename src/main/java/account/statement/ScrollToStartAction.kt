/*
 * Sets the periods list's LinearLayoutManager to orientation 0, which is
 * LinearLayoutManager.HORIZONTAL.
 */
package account.statement

import androidx.recyclerview.widget.LinearLayoutManager

object ScrollToStartAction : (LinearLayoutManager) -> Unit {
    override fun invoke(listener: LinearLayoutManager) {
        listener.orientation = 0
    }
}
