package ui.categories.videos

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Passed to linearLayout() for the filter row; calls A1 with 0.
 */
internal object ScrollToTopInitializer : (LinearLayoutManager) -> Unit {
  override fun invoke(layoutManager: LinearLayoutManager) {
    layoutManager.A1(0)
  }
}
