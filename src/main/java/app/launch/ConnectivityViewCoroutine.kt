/*
 * Calls postAnimation on this layout with the negated connection state, so it receives true when
 * offline.
 */
package app.launch

import android.widget.FrameLayout
import app.ui.postAnimation

/**
 * Connectivity work
 */
internal suspend fun FrameLayout.connectivityViewCoroutine(hasConnection: Boolean) {
    postAnimation(!hasConnection)
}
