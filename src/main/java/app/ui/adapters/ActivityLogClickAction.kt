package app.ui.adapters

import android.view.View
import com.landedor.entity.user.ActivityLogPresentation

/**
 * A tap on an activity-log row reports that row's presentation.
 */
internal class ActivityLogClickAction(
    private val onItemClick: (ActivityLogPresentation) -> Unit,
    private val presentation: ActivityLogPresentation,
) : (View) -> Unit {
    override fun invoke(view: View) {
        onItemClick(presentation)
    }
}
