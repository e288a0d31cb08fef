/*
 * Holds SmallArticleEntity's fields, with the category id named category_id.
 */
package com.landedor.entity.help_center

data class SmallArticleNetwork(
    val id: Int,
    val name: String,
    val category_id: Int
)
