/*
 * Holds an article summary without preview text: id, name and category id.
 */
package com.landedor.entity.help_center

data class SmallArticleEntity(
    val id: Int,
    val name: String,
    val categoryId: Int
)
