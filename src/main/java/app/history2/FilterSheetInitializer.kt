/*
 * Adds a bitmap divider to the adapter config, using 12 dp converted to pixels and truncated by
 * toInt.
 */
package app.history2

import app.ui.CommonUtils
import recycler.DividerUtils
import ui.binding.AdapterConfig

object FilterSheetInitializer : (AdapterConfig) -> Unit {

    override fun invoke(config: AdapterConfig) {
        DividerUtils.addBitmapDivider(config, CommonUtils.dpToPx(12).toInt(), 1)
    }
}
