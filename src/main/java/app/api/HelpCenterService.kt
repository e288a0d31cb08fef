/*
 * Declares suspend reads for help-center articles, categories and videos, with paging and filter
 * defaults on the list calls.
 */
package app.api

import com.landedor.entity.help_center.ArticleEntity
import com.landedor.entity.help_center.CategoryEntity
import com.landedor.entity.help_center.VideoEntity
import com.landedor.entity.help_center.article_detail.ArticleDetailEntity

interface HelpCenterService {

    suspend fun getArticleDetail(id: Int): ArticleDetailEntity

    /**
     * With defaults a call uses limit 5, offset 0 and no category filter; page is required and is
     * passed alongside offset.
     */
    suspend fun getArticlesPage(
        page: Int,
        categoryId: Int? = null,
        limit: Int = 5,
        offset: Int = 0
    ): List<ArticleEntity>

    suspend fun getArticlesByCategory(filter: String): List<ArticleEntity>

    suspend fun getCategories(): List<CategoryEntity>

    /**
     * Defaults are limit 25, offset 0 and no query or category.
     */
    suspend fun getVideos(
        query: String? = null,
        categoryId: Int? = null,
        offset: Int = 0,
        limit: Int = 25
    ): List<VideoEntity>
}
