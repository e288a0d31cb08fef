/*
 * Supplies one page per SearchTab in enum order: the categories page, then the videos page, with
 * the enum list as the adapter's items.
 */
package search

import androidx.fragment.app.Fragment
import app.base.ListStateAdapter
import app.help.categories.CategoriesPageFragment
import ui.categories.videos.VideosPageFragment

class SearchPagerAdapter(fragment: Fragment) : ListStateAdapter<SearchPagerAdapter.SearchTab>(
    fragment,
    SearchTab.values().asList()
) {

    override fun createFragment(position: Int): Fragment {
        // The position indexes the enum values, so 0 is CATEGORY and 1 is VIDEO; any other
        // position throws.
        return when (SearchTab.values()[position]) {
            SearchTab.CATEGORY -> CategoriesPageFragment()
            SearchTab.VIDEO -> VideosPageFragment()
        }
    }

    enum class SearchTab {
        CATEGORY,
        VIDEO
    }
}
