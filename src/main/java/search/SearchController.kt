package search

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.b0_2
import ay.a0_2
import com.google.android.material.tabs.TabLayout
import helpcenter2.SearchHelpCenterFragment
import landedor.com.R

class SearchController(val fragmentManager: b0_2) {

    /**
     * Callers treat null as meaning no search is showing, and then skip their event.
     */
    fun findSearchFragment(): SearchHelpCenterFragment? {
        return a0_2.x(
            fragmentManager.O()
                .filterIsInstance<SearchHelpCenterFragment>()
        ) as SearchHelpCenterFragment?
    }

    companion object {

        fun setup(
            controller: SearchController,
            toolbar: Toolbar,
            tabLayout: TabLayout? = null,
            onExpandChange: (Boolean) -> Unit = NoOpBooleanAction
        ) {
            // The toolbar menu must already hold action_search with a SearchView as its action
            // view. Otherwise these calls throw.
            val searchItem = toolbar.menu.findItem(R.id.action_search)
            searchItem.setOnActionExpandListener(
                SearchActionListener(
                    toolbar = toolbar,
                    onExpandChange = onExpandChange,
                    host = controller,
                    tabLayout = tabLayout
                )
            )

            val searchView = searchItem.actionView as SearchView
            searchView.setOnQueryTextListener(SearchQueryListener(controller))

            // The tab listener is attached only when a TabLayout is given. Without one, expanding
            // always opens articles.
            tabLayout?.a(SearchTabListener(controller))
        }
    }
}
