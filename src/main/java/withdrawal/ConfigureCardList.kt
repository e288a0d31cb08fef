/*
 * Same setup as the amount list, but for the card list with ScrollToTopCard and a 12 dp divider.
 */
package withdrawal

import app.ui.dpToPx
import recycler.dividerBitmap
import recycler.setLinearLayout
import ui.binding.AdapterConfig

internal val ConfigureCardList: (AdapterConfig) -> Unit = {
    it.setLinearLayout(ScrollToTopCard)
    it.dividerBitmap(12.dpToPx().toInt(), 0)
}
