/*
 * Runs help-center search as an update/eval loop. update maps a Msg and the State to a new State
 * and an optional Cmd, and eval runs that Cmd against HelpCenterService and wraps the resulting
 * Msg in a SideEffect. Results are kept only while their query still equals State.query. Any
 * failure becomes Msg.Reset plus a News.Failure built by ErrorHandler.
 */
package helpcenter2

import app.api.HelpCenterService
import app.dialog.ErrorHandler
import app.elm.SideEffect
import app.elm.Update

class HelpCenterSearchFeature {

    sealed interface Msg {
        class QueryChanged(val query: String) : Msg
        class KindChanged(val kind: ContentKind) : Msg
        class ItemsLoaded(val query: String, val items: List<HelpCenterArticle>) : Msg
        class VideosLoaded(val query: String, val items: List<HelpCenterArticle>) : Msg
        object Reset : Msg
    }

    data class State(
        val isLoading: Boolean = false,
        val kind: ContentKind = ContentKind.Article,
        val articles: List<HelpCenterArticle> = emptyList(),
        val videos: List<HelpCenterArticle> = emptyList(),
        val query: String? = null,
    )

    sealed interface Cmd {
        class Articles(val query: String) : Cmd
        class Videos(val query: String) : Cmd
    }

    /**
     * update does no I/O: it only copies State and picks a Cmd, so each Cmd it returns has to go
     * through eval and the Msg that eval produces must come back here.
     */
    fun update(msg: Msg, state: State): Update<State, Cmd?> = when (msg) {
        is Msg.KindChanged -> {
            val newState = state.copy(kind = msg.kind)
            // Switching kind refetches only when the stored query is non-blank; with null or "  "
            // only the kind changes. isLoading is not set on this path even when a Cmd is issued.
            val cmd = if (state.query != null && state.query.isNotBlank()) {
                when (msg.kind) {
                    ContentKind.Article -> Cmd.Articles(state.query)
                    ContentKind.Video -> Cmd.Videos(state.query)
                }
            } else {
                null
            }
            Update(newState, cmd)
        }

        is Msg.QueryChanged -> {
            // Every query change, blank ones included, sets isLoading and fetches for the current
            // kind; typing "tax" while kind is Video yields Cmd.Videos("tax").
            val newState = state.copy(query = msg.query, isLoading = true)
            val cmd = when (state.kind) {
                ContentKind.Article -> Cmd.Articles(msg.query)
                ContentKind.Video -> Cmd.Videos(msg.query)
            }
            Update(newState, cmd)
        }

        // Clears only the loading flag; the query, kind and earlier result lists stay as they
        // were.
        Msg.Reset -> Update(state.copy(isLoading = false))

        is Msg.ItemsLoaded if msg.query == state.query ->
            Update(state.copy(isLoading = false, articles = msg.items))

        is Msg.VideosLoaded if msg.query == state.query ->
            Update(state.copy(isLoading = false, videos = msg.items))

        // Results for a query that is no longer current are ignored
        else -> Update()
    }

    /**
     * Each result Msg carries cmd.query, so update can drop results for an outdated query.
     * runCatching turns a failed service call into a returned SideEffect instead of a thrown
     * exception.
     */
    suspend fun eval(
        helpCenterService: HelpCenterService,
        errorHandler: ErrorHandler,
        cmd: Cmd,
    ): SideEffect<Msg, News> = when (cmd) {
        is Cmd.Articles -> runCatching {
            helpCenterService.getArticlesByCategory(cmd.query)
        }.fold(
            onSuccess = { articles -> SideEffect(Msg.ItemsLoaded(cmd.query, articles)) },
            onFailure = { SideEffect(Msg.Reset, News.Failure(errorHandler.handleError(it))) },
        )

        is Cmd.Videos -> runCatching {
            helpCenterService.getVideos(cmd.query)
        }.fold(
            onSuccess = { videos -> SideEffect(Msg.VideosLoaded(cmd.query, videos)) },
            onFailure = { SideEffect(Msg.Reset, News.Failure(errorHandler.handleError(it))) },
        )
    }
}
