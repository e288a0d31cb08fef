package helpcenter2

import app.api.HelpCenterService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update

/** A found article (ArticleEntity) or video (VideoEntity): the search lists hold both kinds. */
typealias HelpCenterArticle = Any

/** What the search reports besides its state. */
sealed interface News {
    class Failure(val message: String) : News
}

/** The search box's events. */
object SearchHelpCenterContract {
    sealed interface Event : SearchHelpCenterPresenter.Intent {
        class QueryChanged(val query: String) : Event
    }
}

/**
 * The help center search's store: runs HelpCenterSearchFeature's update and eval for the screen's
 * intents and the search box's events.
 */
class SearchHelpCenterPresenter @JvmOverloads constructor(
    helpCenterService: HelpCenterService,
    errorHandler: ErrorHandler,
    feature: HelpCenterSearchFeature = HelpCenterSearchFeature(),
) : ElmFeature<SearchHelpCenterPresenter.State, HelpCenterSearchFeature.Cmd, SearchHelpCenterPresenter.Intent, SearchHelpCenterPresenter.Effect>(
    initialState = State(),
    reducer = { intent, state ->
        val msg = when (intent) {
            // The search's view made again (back from a result) selects the kind it already shows:
            // its results stand, nothing is asked again.
            is Intent.SelectContentKind -> intent.kind.takeIf { it != state.search.kind }?.let { HelpCenterSearchFeature.Msg.KindChanged(it) }
            is SearchHelpCenterContract.Event.QueryChanged -> HelpCenterSearchFeature.Msg.QueryChanged(intent.query)
            is Intent.Result -> intent.msg
        }
        val update = msg?.let { feature.update(it, state.search) }
        Update(update?.state?.let { State(it) }, update?.cmd)
    },
    actor = { cmd ->
        val result = feature.eval(helpCenterService, errorHandler, cmd)
        SideEffect(result.msg?.let { Intent.Result(it) }, (result.news as? News.Failure)?.let { Effect.ShowToast(it.message) })
    },
) {

    data class State(val search: HelpCenterSearchFeature.State = HelpCenterSearchFeature.State()) {
        val articles: List<HelpCenterArticle> get() = search.articles
        val videos: List<HelpCenterArticle> get() = search.videos
        val isProgressVisible: Boolean get() = search.isLoading
    }

    sealed interface Intent {
        class SelectContentKind(val kind: ContentKind) : Intent
        class Result(val msg: HelpCenterSearchFeature.Msg) : Intent
    }

    sealed class Effect {
        class ShowToast(val text: String) : Effect()
    }
}
