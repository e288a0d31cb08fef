/*
 * Sets the fragment's bottom-sheet peek height to the warning view's height minus its message's,
 * for example 300 - 120 = 180 pixels; a missing view counts as 0.
 */
package app.preview

import android.view.View
import android.widget.TextView
import landedor.com.R

class PeekHeightRefresher(view: View, val fragment: BasePreviewFragment<*>) :
    Runnable {
    override fun run() {
        fragment.bottomSheet.setPeekHeight(
            (fragment.warningView?.height ?: 0) - (fragment.warningView?.findViewById<TextView>(
                R.id.sns_warning_message
            )?.height ?: 0)
        )
    }
}
