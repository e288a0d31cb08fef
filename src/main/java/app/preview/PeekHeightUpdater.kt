/*
 * Sets the bottom-sheet peek height to the warning view's height less its message view's height;
 * heights stay 0 until layout, and a missing view counts as 0.
 */
package app.preview

import android.view.View
import android.widget.TextView
import landedor.com.R

class PeekHeightUpdater(view: View, val fragment: BasePreviewFragment<*>) :
    Runnable {
    override fun run() {
        fragment.bottomSheet.setPeekHeight(
            (fragment.warningView?.height ?: 0) - (fragment.warningView?.findViewById<TextView>(
                R.id.sns_warning_message
            )?.height ?: 0)
        )
    }
}
