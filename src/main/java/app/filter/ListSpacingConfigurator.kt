/*
 * Adds a bitmap divider to a list config, with 8 dp converted through dpToPx and then truncated to
 * whole pixels.
 */
package app.filter

import app.ui.CommonUtils
import recycler.DividerUtils
import ui.binding.AdapterConfig

object ListSpacingConfigurator : Function1<AdapterConfig, Unit> {

    override fun invoke(config: AdapterConfig) {
        DividerUtils.addBitmapDivider(
            config,
            CommonUtils.dpToPx(8).toInt(),
            1
        )
    }

}
