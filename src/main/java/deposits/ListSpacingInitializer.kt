/*
 * Configures the deposit list by adding a bitmap divider sized from the fragment's margin_4
 * dimension. The pixel value from getDimension is a Float and is truncated to an Int.
 */
package deposits

import recycler.addBitmapDivider
import ui.binding.AdapterConfig
import landedor.com.R

class ListSpacingInitializer(
    val fragment: DepositBlockFragment,
) : (AdapterConfig) -> Unit {
    override fun invoke(config: AdapterConfig) {
        config.addBitmapDivider(fragment.resources.getDimension(R.dimen.margin_4).toInt(), 1)
    }
}
