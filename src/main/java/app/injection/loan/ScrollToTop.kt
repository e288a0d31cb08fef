/*
 * Sets a LinearLayoutManager's orientation to 0, which is horizontal.
 */
package app.injection.loan

import androidx.recyclerview.widget.LinearLayoutManager

val ScrollToTop: (LinearLayoutManager) -> Unit = { manager ->
    manager.setOrientation(0)
}
