package app.click

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Once the sheet with the step's intro is laid out, it shows whole. */
class ToggleKey(private val sheet: View, private val screen: CameraFragmentImpl) : Runnable {
    override fun run() {
        BottomSheetBehavior.from(sheet).peekHeight = sheet.height
    }
}
