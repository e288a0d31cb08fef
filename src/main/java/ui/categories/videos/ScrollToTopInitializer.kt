package ui.categories.videos

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Passed to linearLayout() for the filter row; lays the row out horizontally (orientation 0).
 */
internal object ScrollToTopInitializer : (LinearLayoutManager) -> Unit {
  override fun invoke(layoutManager: LinearLayoutManager) {
    layoutManager.setOrientation(0)
  }
}
