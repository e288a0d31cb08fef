/*
 * Sets up the formats list with a linear layout, which ScrollToTopAction sets to orientation 0,
 * and an 8 dp divider converted to pixels.
 */
package account.statement

import app.ui.dpToPx
import recycler.addBitmapDivider
import recycler.setLinearLayout
import ui.binding.AdapterConfig

object ListSpacingSetup : (AdapterConfig) -> Unit {
    override fun invoke(param: AdapterConfig) {
        param.setLinearLayout(ScrollToTopAction)
        param.addBitmapDivider(dpToPx(8).toInt(), 0)
    }
}
