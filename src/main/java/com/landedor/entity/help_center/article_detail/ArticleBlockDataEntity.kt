/*
 * Models each kind of help-center article block as one case of a sealed interface, so an
 * exhaustive `when` over ArticleBlockDataEntity must handle every kind listed here.
 */
package com.landedor.entity.help_center.article_detail

sealed interface ArticleBlockDataEntity {

    data class Header(
        val text: String,
        val level: Int
    ) : ArticleBlockDataEntity

    data class Embed(
        val source: String,
        val caption: String,
    ) : ArticleBlockDataEntity

    data class Image(
        val file: String,
        val caption: String,
        val withBorder: Boolean,
        val stretched: Boolean,
        val withBackground: Boolean,
    ) : ArticleBlockDataEntity

    /**
     * Keeps the items as plain strings in list order, alongside a separate style value.
     */
    data class ArticleList(
        val style: ArticleListStyleEntity,
        val items: List<String>
    ) : ArticleBlockDataEntity

    data class Paragraph(
        val text: String,
    ) : ArticleBlockDataEntity

    data class Warning(
        val title: String,
        val message: String
    ) : ArticleBlockDataEntity

    /**
     * A single shared object, because a delimiter block carries no fields.
     */
    object Delimiter : ArticleBlockDataEntity
}
