package search

import androidx.appcompat.widget.SearchView
import helpcenter2.SearchHelpCenterContract

class SearchQueryListener(val host: SearchController) : SearchView.l_2 {

    override fun b() = Unit

    /**
     * Null text becomes empty. The event is dropped when no search fragment is found.
     */
    override fun a(newText: String?) {
        host.findSearchFragment()?.store.a(SearchHelpCenterContract.Event.QueryChanged(newText.orEmpty()))
    }
}
