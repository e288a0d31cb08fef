package activitylog

import android.view.View
import android.widget.TextView
import app.ui.getTrimmedText

/**
 * A row of the activity-log sheet: a tap copies the row's value. Moved here from the merged
 * dispatchers (app/clicks/ClickDispatcher kind 7 and app/view/clicks/MultiClickListener kind 8),
 * which both cast the target to ActivityLogDetailFragment and the argument to the sheet's binding.
 */
class ActivityLogCopyClickListener(
    private val fragment: ActivityLogDetailFragment,
    private val value: TextView,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Copies the trimmed value text through the sheet's copyToClipboard with its default label.
        fragment.copyToClipboard(value.getTrimmedText())
    }
}
