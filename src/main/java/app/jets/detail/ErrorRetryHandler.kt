/*
 * Configures an adapter to lay out its items in a two-column grid.
 */
package app.jets.detail

import recycler.setGridLayout
import ui.binding.AdapterConfig

object ErrorRetryHandler : (AdapterConfig) -> Unit {

    override fun invoke(config: AdapterConfig) {
        config.setGridLayout(spanCount = 2)
    }

}
