package app.history2

import android.view.View

/**
 * The history screen's avatar click (moved out of app.ui.input.ClickActionListener, whose kind 20
 * this was).
 */
class HistoryAvatarClickListener(private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
                val fragment = target as HistoryFragment
                fragment.historyAdapter.onDismiss()
    }
}
