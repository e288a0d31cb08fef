/*
 * Article body: a Long time value and its list of blocks.
 */
package com.landedor.entity.help_center.article_detail.network

data class ArticleTextNetwork(
    val time: Long,
    val blocks: List<ArticleBlockNetwork>
)
