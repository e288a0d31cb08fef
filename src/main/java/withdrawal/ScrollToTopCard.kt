/*
 * Callback that setLinearLayout gets for the card list. It passes 0 to app.main.A1.
 */
package withdrawal

import androidx.recyclerview.widget.LinearLayoutManager

internal object ScrollToTopCard : (LinearLayoutManager) -> Unit {
    override fun invoke(it: LinearLayoutManager) { app.main.A1(0); }
}
