/*
 * Styles the transaction list with a bitmap divider sized 12 dp in pixels.
 */
package account.detail

import app.ui.CommonUtils
import recycler.addBitmapDivider
import ui.binding.AdapterConfig

object TransactionListSetup : (AdapterConfig) -> Unit {
    override fun invoke(cfg: AdapterConfig) {
        cfg.addBitmapDivider(CommonUtils.dpToPx(12).toInt(), 1)
    }
}
