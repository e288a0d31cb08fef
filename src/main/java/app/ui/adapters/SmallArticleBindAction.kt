/*
 * Builds an article-row bind lambda: it casts its arguments, shows the name in second, and makes
 * taps on first report the article's id.
 */
package app.ui.adapters

import app.databinding.TextPairBinding4
import com.landedor.entity.help_center.SmallArticleEntity

internal fun SmallArticleBindAction(
    onArticleClick: (Int) -> Unit
) = { vh: Any, value: Any ->
    vh as TextPairBinding4
    value as SmallArticleEntity
    with(vh) {
        second.text = value.name
        first.setOnClickListener {
            onArticleClick(value.id)
        }
    }
}
