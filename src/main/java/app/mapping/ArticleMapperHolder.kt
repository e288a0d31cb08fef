/*
 * Holds one ArticleMapper, exposed through the read-only mapper property.
 */
package app.mapping

class ArticleMapperHolder(
    val mapper: ArticleMapper
)
