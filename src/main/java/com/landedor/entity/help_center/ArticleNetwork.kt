/*
 * Holds the same fields as ArticleEntity, but names the category field category_id.
 */
package com.landedor.entity.help_center

data class ArticleNetwork(
    val id: Int,
    val name: String,
    val preview: String,
    val category_id: Int
)
