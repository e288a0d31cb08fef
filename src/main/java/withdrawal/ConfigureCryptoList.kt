/*
 * Same setup as the amount list, but for the crypto list with ScrollToTopCrypto and a 12 dp
 * divider.
 */
package withdrawal

import app.ui.dpToPx
import recycler.dividerBitmap
import recycler.setLinearLayout
import ui.binding.AdapterConfig

internal val ConfigureCryptoList: (AdapterConfig) -> Unit = {
    it.setLinearLayout(ScrollToTopCrypto)
    it.dividerBitmap(12.dpToPx().toInt(), 0)
}
