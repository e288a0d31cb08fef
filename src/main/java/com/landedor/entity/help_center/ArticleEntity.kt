/*
 * Holds an article's id, name, preview text and owning category id.
 */
package com.landedor.entity.help_center

data class ArticleEntity(
    val id: Int,
    val name: String,
    val preview: String,
    val categoryId: Int,
)
