package search

import androidx.appcompat.widget.SearchView
import helpcenter2.SearchHelpCenterContract

class SearchQueryListener(val host: SearchController) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?) = false

    /**
     * Null text becomes empty. The event is dropped when no search fragment is found.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        host.findSearchFragment()?.store?.accept(SearchHelpCenterContract.Event.QueryChanged(newText.orEmpty()))
        return true
    }
}
