/*
 * Click callback that ignores the view and passes the captured Embed block to onClick; each embed
 * needs its own instance.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

class EmbedClickAction(
    private val onClick: (ArticleBlockDataPresentation.Embed) -> Unit,
    private val embed: ArticleBlockDataPresentation.Embed,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        onClick(embed)
    }
}
