/*
 * Full article as received, with its block content in text.
 */
package com.landedor.entity.help_center.article_detail.network

data class ArticleDetailNetwork(
    val id: Int,
    val name: String,
    val preview: String,
    val category_id: Int,
    val text: ArticleTextNetwork
)
