package app.preview

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateListener(
    val fragment: BasePreviewFragment<*>
) : BottomSheetBehavior.c_2() {

    /**
     * Reacts only to STATE_EXPANDED; collapseSheet passes true to the same call before hiding the
     * sheet.
     */
    override fun c(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.bottomSheet.D(false)
        }
    }

    override fun b(view: View) {

    }
}
