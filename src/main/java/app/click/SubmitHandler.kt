package app.click

import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Once the brief is laid out, the collapsed sheet shows the title and the brief; the details wait under them. */
class SubmitHandler(private val briefView: TextView, private val screen: CameraFragmentImpl) : Runnable {
    override fun run() {
        val sheet = screen.bottomSheet ?: return
        BottomSheetBehavior.from(sheet).peekHeight = briefView.bottom
    }
}
