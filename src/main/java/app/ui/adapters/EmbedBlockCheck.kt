/*
 * Matches only the Embed variant of ArticleBlockDataPresentation; other blocks and null fail.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

val EmbedBlockCheck = { i: Any? -> i is ArticleBlockDataPresentation.Embed }
