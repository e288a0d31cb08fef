/*
 * Enumerates the seven kinds that an article block's type can take.
 */
package com.landedor.entity.help_center.article_detail

enum class ArticleBlockTypeEntity {
    HEADER,
    PARAGRAPH,
    IMAGE,
    LIST,
    EMBED,
    WARNING,
    DELIMITER,
}
