package search

import app.ui.intOrZero
import com.google.android.material.tabs.TabLayout

class SearchTabListener(val host: SearchController) : TabLayout.d_2 {

    override fun a() = Unit

    override fun c() = Unit

    /**
     * A null tab counts as position 0. Nothing happens without a search fragment.
     */
    override fun b(tab: TabLayout.g_2?) {
        host.findSearchFragment()?.let { searchFragment ->
            val indexCategory = 0
            if (tab?.e.intOrZero() == indexCategory) {
                searchFragment.showArticles()
            } else {
                searchFragment.showVideos()
            }
        }
    }
}
