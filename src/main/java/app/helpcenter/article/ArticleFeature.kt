/*
 * Loads one help-center article and the other articles of its category through an Elm-style
 * reducer and actor. Load, given in the initial action set, marks the state as loading and emits
 * Completed. The actor then runs both requests and answers with SetArticle, or with ShowError if
 * anything throws. The reducer folds that answer into State.
 */
package app.helpcenter.article

import app.api.HelpCenterService
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.help.article.ArticleBlockMapper
import com.landedor.entity.help_center.ArticleEntity
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import com.landedor.entity.help_center.article_detail.ArticleDetailEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticleFeature(
    articleId: Int,
    helpCenterService: HelpCenterService,
    blockMapper: ArticleBlockMapper
) : ElmFeature<ArticleFeature.State, ArticleFeature.Effect, ArticleFeature.Action, ArticleFeature.NoEffect>(
    initialState = State(),
    setOf(Action.Load),
    reducer = { action, state ->
        when (action) {
            // Clearing the error flag lets a later Load act as a retry, and only the Completed
            // effect starts the fetch.
            Action.Load -> Update(state.copy(isLoading = true, isErrorVisible = false), Effect.Completed)
            Action.ShowError -> Update(state.copy(isLoading = false, isErrorVisible = true))
            is Action.SetArticle -> withContext(Dispatchers.Default) {
                // With 3 blocks and 2 other articles, the list gets 4 items: the blocks, then one
                // nested list. With no other articles, it holds only the blocks.
                Update(
                    state.copy(
                        isLoading = false,
                        article = action.article,
                        // The other articles go in as a single item after the blocks
                        list = action.blocks + listOf(action.otherArticles).filter { it.isNotEmpty() }
                    )
                )
            }
        }
    },
    actor = { effect ->
        when (effect) {
            // runCatching covers both requests and the block mapping, so a failure in any of them
            // becomes ShowError.
            Effect.Completed -> runCatching {
                val article = helpCenterService.getArticleDetail(articleId)
                val blocks = article.text.blocks
                    .map { it.data }
                    .map { blockMapper.toPresentation(it) }

                // This request needs the categoryId from the article detail, so the two calls run
                // one after the other.
                val otherArticles = helpCenterService.getArticlesPage(
                    article.categoryId,
                    articleId
                )

                Triple(article, blocks, otherArticles)
            }
                .fold(
                    onSuccess = { (article, blocks, otherArticles) ->
                        SideEffect(Action.SetArticle(article, blocks, otherArticles))
                    },
                    onFailure = {
                        SideEffect(Action.ShowError)
                    }
                )
        }
    }
) {

    // State is List<Any> because it mixes block presentations with a nested List<ArticleEntity>.
    data class State(
        val isLoading: Boolean = true,
        val isErrorVisible: Boolean = false,
        val article: ArticleDetailEntity? = null,
        val list: List<Any> = emptyList()
    )

    sealed class Effect {
        object Completed : Effect()
    }

    sealed class Action {
        object Load : Action()
        object ShowError : Action()

        data class SetArticle(
            val article: ArticleDetailEntity,
            val blocks: List<ArticleBlockDataPresentation>,
            val otherArticles: List<ArticleEntity>
        ) : Action()
    }

    sealed class NoEffect
}
