/*
 * Gives the amount list a linear layout with ScrollToTop and a divider whose 12 dp pixel size is
 * truncated to Int.
 */
package withdrawal

import app.ui.dpToPx
import recycler.dividerBitmap
import recycler.setLinearLayout
import ui.binding.AdapterConfig

internal val ConfigureAmountList: (AdapterConfig) -> Unit = {
    it.setLinearLayout(ScrollToTop)
    it.dividerBitmap(12.dpToPx().toInt(), 0)
}
