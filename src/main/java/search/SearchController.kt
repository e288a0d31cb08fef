/*
 * Wires search into a toolbar and an optional tab layout, all acting on the
 * SearchHelpCenterFragment held by one FragmentManager. setup attaches an expand listener to the
 * action_search item, a query listener to its SearchView and, when tabs are given, a tab listener.
 * Each listener reaches the fragment through findSearchFragment, so none of them does anything
 * while no search fragment is added.
 */
package search

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager as b0_2
import com.google.android.material.tabs.TabLayout
import helpcenter2.SearchHelpCenterFragment
import landedor.com.R

class SearchController(val fragmentManager: b0_2) {

    /**
     * Returns the first SearchHelpCenterFragment in the manager, or null when none is added.
     */
    fun findSearchFragment(): SearchHelpCenterFragment? {
        return fragmentManager.fragments
            .filterIsInstance<SearchHelpCenterFragment>()
            .firstOrNull()
    }

    /**
     * Callers pass null (or leave out) onSearchVisibilityChanged when they ignore expand changes.
     */
    fun setup(
            toolbar: Toolbar,
            tabLayout: TabLayout? = null,
            onSearchVisibilityChanged: ((Boolean) -> Unit)? = NoOpBooleanAction
        ) {
            val controller = this
            // An explicit null becomes the no-op action, so the listener always gets a function.
            val onExpandChange = onSearchVisibilityChanged ?: NoOpBooleanAction
            val searchItem = toolbar.menu.findItem(R.id.action_search)
            searchItem.setOnActionExpandListener(
                SearchActionListener(
                    toolbar = toolbar,
                    onExpandChange = onExpandChange,
                    host = controller,
                    tabLayout = tabLayout
                )
            )

            // The cast throws ClassCastException if the item's action view is not an appcompat
            // SearchView.
            val searchView = searchItem.actionView as SearchView
            searchView.setOnQueryTextListener(SearchQueryListener(controller))

            tabLayout?.addOnTabSelectedListener(SearchTabListener(controller))
        }
}
