package app.click

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import landedor.com.R

/**
 * The camera screens' base (the document pickers): a close button and a bottom sheet that holds the
 * step's intro or its title, brief and details (StateObserver kind 0, ScreenObserver kind 0).
 */
abstract class CameraFragmentImpl : AppCompatActivity() {

    val closeButton: View? get() = findViewById(R.id.sns_close)

    val bottomSheet: View? get() = findViewById(R.id.sns_bottom_sheet)

    val titleView: TextView? get() = findViewById(R.id.sns_title)

    val briefView: TextView? get() = findViewById(R.id.sns_brief)

    val detailsView: TextView? get() = findViewById(R.id.sns_details)
}
