/*
 * Sealed set of typed payloads for article blocks, one variant per block kind from headers to
 * warnings; because the interface is sealed, a when over it can be exhaustive, so a new variant
 * must be handled wherever such a when is used.
 */
package com.landedor.entity.help_center.article_detail.network

sealed interface ArticleBlockDataNetwork {
    data class Header(
        val text: String,
        val level: Int
    ) : ArticleBlockDataNetwork

    data class Embed(
        val service: String,
        val source: String,
        val embed: String,
        val width: Int,
        val height: Int,
        val caption: String
    ) : ArticleBlockDataNetwork

    data class Image(
        val file: ArticleFileData,
        val caption: String,
        val withBorder: Boolean,
        val stretched: Boolean,
        val withBackground: Boolean
    ) : ArticleBlockDataNetwork

    data class ArticleList(
        val style: ArticleListStyleNetwork,
        val items: List<String>
    ) : ArticleBlockDataNetwork

    data class Paragraph(
        val text: String
    ) : ArticleBlockDataNetwork

    data class Warning(
        val title: String,
        val message: String
    ) : ArticleBlockDataNetwork

    /**
     * An object, as a delimiter carries no data.
     */
    object Delimiter : ArticleBlockDataNetwork
}
