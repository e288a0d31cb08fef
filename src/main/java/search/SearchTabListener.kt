/*
 * Switches the open search fragment between articles and videos as tabs are selected, and ignores
 * reselect and unselect.
 */
package search

import app.ui.intOrZero
import com.google.android.material.tabs.TabLayout

class SearchTabListener(val host: SearchController) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // With no search fragment the selection is ignored. A null tab reads as position 0, so it
        // shows articles.
        host.findSearchFragment()?.let { searchFragment ->
            val indexCategory = 0
            if (tab?.position.intOrZero() == indexCategory) {
                searchFragment.showArticles()
            } else {
                searchFragment.showVideos()
            }
        }
    }
}
