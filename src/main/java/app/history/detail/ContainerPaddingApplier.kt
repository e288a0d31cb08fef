/*
 * When invoked with an adapter config, adds a bitmap divider to it, passing 16 dp converted to
 * whole pixels and the value 1.
 */
package app.history.detail

import app.ui.CommonUtils
import recycler.DividerUtils
import ui.binding.AdapterConfig

internal object ContainerPaddingApplier : (AdapterConfig) -> Unit {
    override fun invoke(binding: AdapterConfig) {
        DividerUtils.addBitmapDivider(
            binding,
            CommonUtils.dpToPx(16).toInt(),
            1
        )
    }
}
