/*
 * Has the same shape as CategoryEntity, but its articles are SmallArticleNetwork items.
 */
package com.landedor.entity.help_center

data class CategoryNetwork(
    val id: Int,
    val name: String,
    val articles: List<SmallArticleNetwork>
)
