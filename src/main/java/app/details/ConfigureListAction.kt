/*
 * Adds one bitmap divider to a list config, passing 4 dp converted to whole pixels and 1.
 */
package app.details

import ui.binding.AdapterConfig
import app.ui.dpToPx
import recycler.addBitmapDivider

object ConfigureListAction : (AdapterConfig) -> Unit {
  override fun invoke(config: AdapterConfig) {
    config.addBitmapDivider(dpToPx(4).toInt(), 1)
  }
}
