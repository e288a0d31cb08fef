/*
 * Once the sheet is fully expanded, it makes the sheet non-hideable so it cannot be swiped away;
 * collapseSheet turns hiding back on before hiding it. Sliding is ignored.
 */
package app.preview

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateListener(
    val fragment: BasePreviewFragment<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.bottomSheet.isHideable = false
        }
    }

    override fun onSlide(view: View, slideOffset: Float) {

    }
}
