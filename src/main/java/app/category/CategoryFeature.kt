/*
 * Keeps a paged article list in ELM style by mapping the paginator's state and error flows into
 * actions. The reducer turns each page state into screen flags plus items and turns errors into an
 * effect. The actor then passes that effect through the ErrorHandler and emits a Failure carrying
 * the resulting message.
 */
package app.category

import app.base.Paginator
import app.base.Paginator.PageState as LoadingState
import app.base.Paginator.PaginatorEvent
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.help_center.ArticleEntity
import kotlinx.coroutines.flow.map

class CategoryFeature(
    errorHandler: ErrorHandler,
    paginator: Paginator<ArticleEntity>
) : ElmFeature<CategoryFeature.State, CategoryFeature.Effect, CategoryFeature.Action, CategoryFeature.Result>(
    initialState = State(),
    reducer = { action, state ->
        when (action) {
            is Action.SetPagingState -> {
                // Each flag is true only for its own PageState subtype, so one state sets at most
                // one of them. Items come from pageState.data whatever the subtype.
                val pageState = action.state

                Update(
                    state = state.copy(
                        isLoading = pageState is LoadingState.Loading,
                        isError = pageState is LoadingState.PageError,
                        isEmpty = pageState is LoadingState.Empty,
                        items = pageState.data,
                        isNewPageLoading = pageState is LoadingState.NewPageProgress
                    )
                )
            }
            is Action.SetError -> Update(cmd = Effect.SetError(action.throwable))
            is Action.Clear -> {
                // Clear leaves the state alone and only asks the paginator to load. The new list
                // comes back later as a SetPagingState from the state subscription.
                paginator.handleEvent(PaginatorEvent.LoadRequested)
                Update()
            }
        }
    },
    actor = { effect ->
        when (effect) {
            is Effect.SetError -> SideEffect(news = Result.Failure(errorHandler.handleError(effect.throwable)))
        }
    },
    subscriptions = setOf(
        paginator.state.map { Action.SetPagingState(it) },
        paginator.errors.map { Action.SetError(it) }
    ),
) {

    sealed class Action {
        object Clear : Action()
        data class SetPagingState(val state: LoadingState<ArticleEntity>) : Action()
        data class SetError(val throwable: Throwable) : Action()
    }

    sealed class Result {
        data class Failure(val message: String) : Result()
    }

    sealed class Effect {
        data class SetError(val throwable: Throwable) : Effect()
    }

    // isLoading starts true, so the screen shows loading until the paginator's first state
    // arrives.
    data class State(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val isEmpty: Boolean = false,
        val items: List<ArticleEntity> = emptyList(),
        val isNewPageLoading: Boolean = false
    )
}
