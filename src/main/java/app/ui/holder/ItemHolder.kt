/*
 * Mutable holder pairing a list of items and a HistoryCallback with per-use state: a count,
 * request, views, four-int bounds and an enabled flag.
 */
package app.ui.holder

import android.view.View
import android.widget.ImageView
import app.dispatch.MultiCallbackAdapter
import app.history.callbacks.HistoryCallback

internal class ItemHolder<T>(
    val items: List<T>,
    val callback: HistoryCallback
) {

    var count = 0
    var request: MultiCallbackAdapter? = null
    var anchorView: View? = null
    var imageView: ImageView? = null
    var bounds = IntArray(4)
    var enabled = true
}
