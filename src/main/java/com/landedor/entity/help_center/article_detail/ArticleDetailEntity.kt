/*
 * Holds one article's id, name, preview, category id and block content.
 */
package com.landedor.entity.help_center.article_detail

data class ArticleDetailEntity(
    val id: Int,
    val name: String,
    val preview: String,
    val categoryId: Int,
    val text: ArticleTextEntity
)
