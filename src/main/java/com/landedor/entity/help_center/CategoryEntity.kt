/*
 * Holds a category's id, its name and its SmallArticleEntity summaries.
 */
package com.landedor.entity.help_center

data class CategoryEntity(
    val id: Int,
    val name: String,
    val articles: List<SmallArticleEntity>
)
