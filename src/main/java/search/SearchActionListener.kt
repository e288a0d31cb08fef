/*
 * Drives a help-center search panel from the expand and collapse of a toolbar menu item. On
 * expand, the toolbar change is animated and true is reported through onExpandChange. Unless
 * SearchController already finds a search fragment, a new SearchHelpCenterFragment is put into the
 * search container. On collapse, false is reported and every such fragment is removed.
 */
package search

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.ui.intOrZero
import com.google.android.material.tabs.TabLayout
import helpcenter2.ContentKind
import helpcenter2.SearchHelpCenterFragment
import androidx.fragment.app.FragmentTransaction
import androidx.transition.TransitionManager
import landedor.com.R
import androidx.core.os.bundleOf

class SearchActionListener(
    val toolbar: Toolbar,
    val onExpandChange: (Boolean) -> Unit,
    val host: SearchController,
    val tabLayout: TabLayout?
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
        // Animates the toolbar layout change that the expand causes; null uses the default
        // transition.
        TransitionManager.beginDelayedTransition(toolbar, null)
        onExpandChange(true)
        // The screen's view made again (back from a result) expands the search once more: the search
        // fragment kept with the screen stays, with its query and results.
        if (host.findSearchFragment() != null) return true
        // A null tabLayout reads as position 0 and searches articles; any other position, such as
        // 1, searches videos.
        val selectedTab = tabLayout?.selectedTabPosition.intOrZero()
        val transaction = host.fragmentManager.beginTransaction()
        // анимация открытия фрагмента
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        val searchType = if (selectedTab == 0) ContentKind.Article else ContentKind.Video
        // replace removes whatever fragment is in fl_search_container before adding the new one.
        transaction.replace(
            R.id.fl_search_container,
            SearchHelpCenterFragment().apply {
                arguments = bundleOf("arg_search_entity_type" to searchType)
            },
            null
        )
        transaction.commit()
        // Returning true lets the menu item go on to expand.
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        TransitionManager.beginDelayedTransition(toolbar, null)
        onExpandChange(false)
        val transaction = host.fragmentManager.beginTransaction()
        // анимация закрытия фрагмента
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
        // Removes each SearchHelpCenterFragment the manager holds, not only the one in the
        // container; with none found, the transaction commits empty.
        host.fragmentManager.fragments
            .filterIsInstance<SearchHelpCenterFragment>()
            .forEach { transaction.remove(it) }
        transaction.commit()
        return true
    }
}
