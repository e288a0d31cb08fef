/*
 * Adds a 12 dp vertical bitmap divider to the popular-flights list, converting to pixels and
 * truncating to Int.
 */
package app.screen

import android.widget.LinearLayout
import app.ui.dpToPx
import recycler.addBitmapDivider
import ui.binding.AdapterConfig

internal object SkeletonRefreshAction : (AdapterConfig) -> Unit {
    override fun invoke(adapterConfig: AdapterConfig) {
        adapterConfig.addBitmapDivider(
            size = dpToPx(12).toInt(),
            orientation = LinearLayout.VERTICAL,
        )
    }
}
