/*
 * Carries an article's ordered list of blocks alongside a Long time value.
 */
package com.landedor.entity.help_center.article_detail

data class ArticleTextEntity(
    val time: Long,
    val blocks: List<ArticleBlockEntity>
)
