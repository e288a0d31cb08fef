/*
 * Adapter setup step that adds a bitmap divider to a list.
 */
package deposits2

import recycler.DividerUtils
import ui.binding.AdapterConfig
import landedor.com.R

class ItemDecorationSetup(
        val feature: DepositsFragment
):  (AdapterConfig) -> Unit{
    override fun invoke(config: AdapterConfig) {
        // The margin_36 dimension is truncated to whole pixels by toInt().
        DividerUtils.addBitmapDivider(
                config,
                feature.resources.getDimension(R.dimen.margin_36).toInt(),
                1
        )
    }
}
