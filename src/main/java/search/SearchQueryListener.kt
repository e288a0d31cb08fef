package search

import androidx.appcompat.widget.SearchView
import helpcenter2.SearchHelpCenterContract

class SearchQueryListener(val host: SearchController) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?) = false

    /**
     * Null text becomes empty. The event is dropped when no search fragment is found, or while it is
     * not resumed: the search view's own restore (back from a result) resets its text, and the
     * kept search already holds that query's results.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        host.findSearchFragment()?.takeIf { it.isResumed }?.store?.accept(SearchHelpCenterContract.Event.QueryChanged(newText.orEmpty()))
        return true
    }
}
