package app.ui.refresh

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.history2.HistoryFeature
import app.history2.HistoryFragment

/**
 * Pull-to-refresh listener; [kind] selects the screen refreshed. Kind 17 is the operation
 * history's: its store gets Refresh.
 */
class RefreshActionListener(
    private val fragment: Fragment,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            17 -> (fragment as HistoryFragment).store.accept(HistoryFeature.Action.Refresh)
        }
    }
}
