/*
 * Adapts the remote services API into the help-center entities of HelpCenterService. Each suspend
 * method makes one API call, tagged with a language code fixed when the repository is built. It
 * then maps the response's data payload into entities, either inline or through articleMapper.
 * Article detail is the involved path: each block's type picks a network class, Gson decodes the
 * raw block data into it, and a second pass converts that into the matching entity data. The
 * methods share no mutable state, so they can be called in any order.
 */
package repo

import api.remote.ServicesApi
import app.api.HelpCenterService
import app.mapping.GsonProvider as ArticleDetailMapper
import app.mapping.ArticleMapper
import app.mapping.ArticleMapperHolder as CategoryMapper
import com.landedor.entity.help_center.ArticleEntity
import com.landedor.entity.help_center.CategoryEntity
import com.landedor.entity.help_center.SmallArticleEntity
import com.landedor.entity.help_center.VideoEntity
import com.landedor.entity.help_center.article_detail.ArticleBlockDataEntity
import com.landedor.entity.help_center.article_detail.ArticleBlockEntity
import com.landedor.entity.help_center.article_detail.ArticleBlockTypeEntity
import com.landedor.entity.help_center.article_detail.ArticleDetailEntity
import com.landedor.entity.help_center.article_detail.ArticleListStyleEntity
import com.landedor.entity.help_center.article_detail.ArticleTextEntity
import com.landedor.entity.help_center.article_detail.network.ArticleBlockDataNetwork
import com.landedor.entity.help_center.article_detail.network.ArticleBlockTypeNetwork
import com.landedor.entity.help_center.article_detail.network.ArticleListStyleNetwork
import java.util.Locale

/**
 * The language code is computed once in the property initializer, so a later change of the device
 * locale is not picked up by an existing instance. For example, a default locale of German yields
 * Locale.US.language, which is "en".
 */
class HelpCenterRepositoryImpl(
    private val api: ServicesApi,
    private val categoryMapper: CategoryMapper,
    private val articleDetailMapper: ArticleDetailMapper,
    private val articleMapper: ArticleMapper
) : HelpCenterService {

    // Russian is requested as is, every other locale falls back to English.
    private val language = if (Locale.getDefault().language == "ru") {
        Locale.getDefault().language
    } else {
        Locale.US.language
    }

    /**
     * Fetches one article in the resolved language and rebuilds it as an ArticleDetailEntity. The
     * id, name, preview and category id are copied directly, and the text blocks are converted one
     * by one, keeping their order.
     */
    override suspend fun getArticleDetail(articleId: Int): ArticleDetailEntity {
        val networkModel = api.getArticleDetail(articleId, language).data

        return ArticleDetailEntity(
            id = networkModel.id,
            name = networkModel.name,
            preview = networkModel.preview,
            categoryId = networkModel.category_id,
            text = ArticleTextEntity(
                networkModel.text.time,
                networkModel.text.blocks.mapNotNull { block ->
                    val entityBlockType = when (block.type) {
                        ArticleBlockTypeNetwork.HEADER -> ArticleBlockTypeEntity.HEADER
                        ArticleBlockTypeNetwork.PARAGRAPH -> ArticleBlockTypeEntity.PARAGRAPH
                        ArticleBlockTypeNetwork.IMAGE -> ArticleBlockTypeEntity.IMAGE
                        ArticleBlockTypeNetwork.LIST -> ArticleBlockTypeEntity.LIST
                        ArticleBlockTypeNetwork.EMBED -> ArticleBlockTypeEntity.EMBED
                        ArticleBlockTypeNetwork.WARNING -> ArticleBlockTypeEntity.WARNING
                        ArticleBlockTypeNetwork.DELIMITER -> ArticleBlockTypeEntity.DELIMITER
                        null -> null
                    } ?: return@mapNotNull null

                    ArticleBlockEntity(
                        id = block.id,
                        type = entityBlockType,
                        data = when (block.type) {
                            // The raw block data is decoded with the Gson instance from
                            // articleDetailMapper into the network class that matches the block
                            // type. If fromJson throws on a malformed payload, the exception
                            // leaves getArticleDetail and no partial article is returned.
                            ArticleBlockTypeNetwork.HEADER -> articleDetailMapper.getGson().fromJson(
                                block.data,
                                ArticleBlockDataNetwork.Header::class.java
                            )

                            ArticleBlockTypeNetwork.PARAGRAPH -> articleDetailMapper.getGson().fromJson(
                                block.data,
                                ArticleBlockDataNetwork.Paragraph::class.java
                            )

                            ArticleBlockTypeNetwork.IMAGE -> articleDetailMapper.getGson().fromJson(
                                block.data,
                                ArticleBlockDataNetwork.Image::class.java
                            )

                            ArticleBlockTypeNetwork.LIST -> articleDetailMapper.getGson().fromJson(
                                block.data,
                                ArticleBlockDataNetwork.ArticleList::class.java
                            )

                            ArticleBlockTypeNetwork.EMBED -> articleDetailMapper.getGson().fromJson(
                                block.data,
                                ArticleBlockDataNetwork.Embed::class.java
                            )

                            ArticleBlockTypeNetwork.WARNING -> articleDetailMapper.getGson().fromJson(
                                block.data,
                                ArticleBlockDataNetwork.Warning::class.java
                            )

                            // Delimiter carries no payload, so the singleton is used directly and
                            // block.data is never read.
                            ArticleBlockTypeNetwork.DELIMITER -> ArticleBlockDataNetwork.Delimiter
                            // This when is an expression over a nullable type, so it has to cover
                            // null. Blocks with a null type were already skipped at the type check
                            // above.
                            null -> throw IllegalStateException("Type is null")
                        }.let { networkDataModel ->
                            when (networkDataModel) {
                                is ArticleBlockDataNetwork.ArticleList -> ArticleBlockDataEntity.ArticleList(
                                    style = when (networkDataModel.style) {
                                        // Both list styles map one to one, and the items are
                                        // passed on unchanged.
                                        ArticleListStyleNetwork.UNORDERED -> ArticleListStyleEntity.UNORDERED
                                        ArticleListStyleNetwork.ORDERED -> ArticleListStyleEntity.ORDERED
                                    },
                                    items = networkDataModel.items
                                )

                                // Delimiter is a single object, so it is matched by equality
                                // rather than by an is check.
                                ArticleBlockDataNetwork.Delimiter -> ArticleBlockDataEntity.Delimiter

                                is ArticleBlockDataNetwork.Embed -> ArticleBlockDataEntity.Embed(
                                    source = networkDataModel.source,
                                    caption = networkDataModel.caption
                                )

                                is ArticleBlockDataNetwork.Header -> ArticleBlockDataEntity.Header(
                                    text = networkDataModel.text,
                                    level = networkDataModel.level
                                )

                                is ArticleBlockDataNetwork.Image -> ArticleBlockDataEntity.Image(
                                    file = networkDataModel.file.url,
                                    caption = networkDataModel.caption,
                                    withBorder = networkDataModel.withBorder,
                                    stretched = networkDataModel.stretched,
                                    withBackground = networkDataModel.withBackground
                                )

                                is ArticleBlockDataNetwork.Paragraph -> ArticleBlockDataEntity.Paragraph(
                                    networkDataModel.text
                                )

                                is ArticleBlockDataNetwork.Warning -> ArticleBlockDataEntity.Warning(
                                    title = networkDataModel.title,
                                    message = networkDataModel.message,
                                )
                            }
                        }
                    )
                }
            )
        )
    }

    /**
     * Sends the query string to the article search endpoint in the resolved language. Each result
     * is converted with articleMapper.toEntity, keeping the response order, and an empty result
     * gives an empty list.
     */
    override suspend fun getArticlesByCategory(query: String): List<ArticleEntity> {
        return api.searchArticles(
            query = query,
            language = language
        ).data.map {
            articleMapper.toEntity(it)
        }
    }

    /**
     * Loads the article categories with a fixed count of 5 and builds each CategoryEntity inline.
     * Every nested article is reduced to its id, name and category id.
     */
    override suspend fun getCategories(): List<CategoryEntity> {
        return api.getArticleCategories(
            language = language,
            count = 5,
        ).data.map {
            CategoryEntity(
                id = it.id,
                name = it.name,
                articles = it.articles.map { article ->
                    SmallArticleEntity(
                        id = article.id,
                        name = article.name,
                        categoryId = article.category_id,
                    )
                }
            )
        }
    }

    /**
     * Loads videos for the given page and page size. The nullable query and category are forwarded
     * as given, and each item is copied field for field into a VideoEntity.
     */
    override suspend fun getVideos(
        query: String?,
        category: Int?,
        pageSize: Int,
        page: Int,
    ): List<VideoEntity> {
        // Arguments are passed by position, and page and pageSize are both Int, so their order has
        // to match the API signature exactly. A swap would still compile.
        return api.getVideos(
            query,
            language,
            category,
            page,
            pageSize,
        ).data.map {
            VideoEntity(
                preview = it.preview,
                imageUrl = it.imageUrl,
                videoUrl = it.videoUrl,
                category = it.category
            )
        }
    }

    /**
     * Loads articles within one category in the resolved language, forwarding filter as
     * excludeArticleId, null included. Each result is mapped through articleMapper in response
     * order.
     */
    override suspend fun getArticlesPage(
        categoryId: Int,
        filter: Int?,
        page: Int,
        pageSize: Int
    ): List<ArticleEntity> {
        return api.getCategoryArticles(
            categoryId = categoryId,
            language = language,
            excludeArticleId = filter,
            limit = page,
            offset = pageSize,
        ).data.map {
            articleMapper.toEntity(it)
        }
    }
}
