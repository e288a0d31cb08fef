/*
 * Copies an ArticleNetwork's id, name, category_id and preview into a new ArticleEntity, renaming
 * category_id to categoryId.
 */
package app.mapping

import com.landedor.entity.help_center.ArticleEntity
import com.landedor.entity.help_center.ArticleNetwork

class ArticleMapper {

    fun toEntity(network: ArticleNetwork) = with(network) {
        ArticleEntity(
            id = id,
            name = name,
            categoryId = category_id,
            preview = preview
        )
    }
}
