/*
 * Configures an AdapterConfig with a linear layout and a divider sized from 8 dp in pixels
 * whenever it is invoked.
 */
package app.injection.loan

import app.ui.dpToPx
import recycler.addBitmapDivider
import recycler.setLinearLayout
import ui.binding.AdapterConfig

internal object ScreenInitializer : (AdapterConfig) -> Unit {

    override fun invoke(config: AdapterConfig) {
        config.setLinearLayout(ScrollToTop)
        config.addBitmapDivider(dpToPx(8).toInt(), 0)
    }
}
