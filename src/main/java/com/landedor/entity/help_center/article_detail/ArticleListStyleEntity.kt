/*
 * Names the two list styles, unordered and ordered.
 */
package com.landedor.entity.help_center.article_detail

enum class ArticleListStyleEntity {
    UNORDERED,
    ORDERED,
}
