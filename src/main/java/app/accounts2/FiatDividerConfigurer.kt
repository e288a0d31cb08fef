/*
 * Adds a bitmap divider with the given margin to the fiat list's config.
 */
package app.accounts2

import recycler.addBitmapDivider
import ui.binding.AdapterConfig

internal class FiatDividerConfigurer(private val margin: Int) : (AdapterConfig) -> Unit {
    override fun invoke(config: AdapterConfig) {
        config.addBitmapDivider(margin, 1)
    }
}
