/*
 * Converts help-center article block entities into presentation blocks, parsing every text field
 * from HTML into Spanned. Each entity kind maps one-to-one to its presentation counterpart. List
 * blocks become a list of items that each carry a prefix chosen by the list style: a shared string
 * resource for unordered lists, or a number formatted from the item's position for ordered ones.
 */
package app.help.article

import android.text.Spanned
import androidx.core.text.HtmlCompat
import app.storage.ResourceProvider
import com.landedor.entity.help_center.article_detail.ArticleBlockDataEntity
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import com.landedor.entity.help_center.article_detail.ArticleListStyleEntity
import landedor.com.R

class ArticleBlockMapper(private val resources: ResourceProvider) {

    /**
     * Looked up once, on the first unordered list item, and reused for every later unordered item.
     */
    private val unorderedPrefix: String by lazy {
        resources.getString(R.string.article_list_item_unordered_prefix)
    }

    fun toPresentation(entity: ArticleBlockDataEntity): ArticleBlockDataPresentation {
        // The when is an expression with no else branch, so each new entity subtype needs a branch
        // here or compilation fails.
        return when (entity) {
            ArticleBlockDataEntity.Delimiter -> {
                ArticleBlockDataPresentation.Delimiter
            }

            is ArticleBlockDataEntity.Embed -> {
                ArticleBlockDataPresentation.Embed(
                    source = entity.source,
                    caption = entity.caption.toSpanned()
                )
            }

            is ArticleBlockDataEntity.Header -> {
                ArticleBlockDataPresentation.Header(
                    text = entity.text.toSpanned(),
                    level = entity.level
                )
            }

            is ArticleBlockDataEntity.Image -> {
                ArticleBlockDataPresentation.Image(
                    file = entity.file,
                    caption = entity.caption.toSpanned()
                )
            }

            is ArticleBlockDataEntity.Paragraph -> {
                ArticleBlockDataPresentation.Paragraph(
                    text = entity.text.toSpanned()
                )
            }

            is ArticleBlockDataEntity.ArticleList -> {
                // Items keep their source order; for ORDERED style, entries ["a", "b"] get
                // prefixes formatted with 1 and 2, since index starts at 0.
                ArticleBlockDataPresentation.ArticleListItems(
                    items = entity.items.mapIndexed { index, text ->
                        ArticleBlockDataPresentation.ArticleListItem(
                            text = text.toSpanned(),
                            prefix = when (entity.style) {
                                ArticleListStyleEntity.UNORDERED -> unorderedPrefix
                                ArticleListStyleEntity.ORDERED -> resources.getFormattedString(
                                    R.string.article_list_item_ordered,
                                    index + 1
                                )
                            }
                        )
                    }
                )
            }

            is ArticleBlockDataEntity.Warning -> {
                ArticleBlockDataPresentation.Warning(
                    title = entity.title.toSpanned(),
                    message = entity.message.toSpanned()
                )
            }
        }
    }

    /**
     * Declared as a member extension, so it is only callable inside this mapper; compact mode
     * separates block-level HTML elements with single line breaks.
     */
    fun String.toSpanned(): Spanned{
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

}
