/*
 * Scrolls the article list to the top whenever items are inserted at position 0; inserts further
 * down leave the scroll alone.
 */
package helpcenter2

import androidx.recyclerview.widget.RecyclerView

class ArticleScrollObserver(
    val fragment: SearchHelpCenterFragment
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            fragment.binding.rvArticles.scrollToPosition(0)
        }
    }
}
