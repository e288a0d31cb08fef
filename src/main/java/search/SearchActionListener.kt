package search

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.ui.intOrZero
import com.google.android.material.tabs.TabLayout
import helpcenter2.ContentKind
import helpcenter2.SearchHelpCenterFragment
import s4.j_2
import landedor.com.R
import zx.i_2

class SearchActionListener(
    val toolbar: Toolbar,
    val onExpandChange: (Boolean) -> Unit,
    val host: SearchController,
    val tabLayout: TabLayout?
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
        j_2.a(toolbar, null)
        onExpandChange(true)
        // Without a TabLayout the position is 0, so search opens on articles.
        val selectedTab = tabLayout?.selectedTabPosition.intOrZero()
        val transaction = androidx.fragment.app.b_2(host.fragmentManager)
        // анимация закрытия фрагмента
        transaction.f = 8194
        val searchType = if (selectedTab == 0) ContentKind.Article else ContentKind.Video
        // Each expand puts a new search fragment into the container, with the content kind under
        // arg_search_entity_type.
        transaction.i(
            R.id.fl_search_container,
            SearchHelpCenterFragment().apply {
                arguments = l3.c_2.a(i_2("arg_search_entity_type", searchType))
            },
            null
        )
        transaction.g()
        // Returning true lets the action view expand.
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        j_2.a(toolbar, null)
        onExpandChange(false)
        val transaction = androidx.fragment.app.b_2(host.fragmentManager)
        // анимация закрытия фрагмента
        transaction.f = 8194
        // Removes every attached SearchHelpCenterFragment, not only the one the last expand added.
        host.fragmentManager.O()
            .filterIsInstance<SearchHelpCenterFragment>()
            .forEach { transaction.r(it) }
        transaction.g()
        // Returning true lets the action view collapse.
        return true
    }
}
