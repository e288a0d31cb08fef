/*
 * Same setup as the amount list, but for the bank list with ScrollToTopBank and a 12 dp divider.
 */
package withdrawal

import app.ui.dpToPx
import recycler.dividerBitmap
import recycler.setLinearLayout
import ui.binding.AdapterConfig

internal val ConfigureBankList: (AdapterConfig) -> Unit = {
    it.setLinearLayout(ScrollToTopBank)
    it.dividerBitmap(12.dpToPx().toInt(), 0)
}
