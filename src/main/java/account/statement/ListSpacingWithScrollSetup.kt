/*
 * Sets up the periods list in the same way as ListSpacingSetup, but with ScrollToStartAction; both
 * actions set orientation 0, and both lists get an 8 dp divider.
 */
package account.statement

import app.ui.dpToPx
import recycler.addBitmapDivider
import recycler.setLinearLayout
import ui.binding.AdapterConfig

object ListSpacingWithScrollSetup : (AdapterConfig) -> Unit {
    override fun invoke(adapterConfig: AdapterConfig) {
        adapterConfig.setLinearLayout(ScrollToStartAction)
        adapterConfig.addBitmapDivider(dpToPx(8).toInt(), 0)
    }
}
