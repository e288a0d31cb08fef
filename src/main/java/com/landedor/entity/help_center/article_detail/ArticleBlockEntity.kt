/*
 * Pairs a block's id and type tag with its data payload.
 */
package com.landedor.entity.help_center.article_detail

data class ArticleBlockEntity(
    val id: String,
    val type: ArticleBlockTypeEntity,
    val data: ArticleBlockDataEntity
)
