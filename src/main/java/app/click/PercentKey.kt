package app.click

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The details fade in as the sheet is pulled open. */
class PercentKey(private val screen: CameraFragmentImpl) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        screen.detailsView?.alpha = slideOffset.coerceIn(0f, 1f)
    }
}
