/*
 * Sealed set of ready-to-render article block variants, with text held as styled Spanned values,
 * so a `when` over this type must handle every variant listed here.
 */
package com.landedor.entity.help_center.article_detail

import android.text.Spanned

sealed interface ArticleBlockDataPresentation {

    data class Paragraph(
        val text: Spanned
    ) : ArticleBlockDataPresentation

    data class Header(
        val text: Spanned,
        val level: Int
    ) : ArticleBlockDataPresentation

    data class Image(
        val file: String,
        val caption: Spanned
    ) : ArticleBlockDataPresentation

    /**
     * Groups the entries of one list; each entry is itself a variant, so it can also stand alone.
     */
    data class ArticleListItems(
        val items: List<ArticleListItem>
    ) : ArticleBlockDataPresentation

    data class ArticleListItem(
        val text: Spanned,
        val prefix: String
    ) : ArticleBlockDataPresentation

    data class Embed(
        val source: String,
        val caption: Spanned
    ) : ArticleBlockDataPresentation

    data class Warning(
        val title: Spanned,
        val message: Spanned
    ) : ArticleBlockDataPresentation

    /**
     * A singleton, since a delimiter carries no data.
     */
    object Delimiter : ArticleBlockDataPresentation
}
