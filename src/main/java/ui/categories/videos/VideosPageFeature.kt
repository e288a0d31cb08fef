/*
 * Drives the help-center video list screen as an ELM-style feature: each action goes through the
 * reducer, which returns a new state or an effect. The paginator's state and error flows are
 * mapped into SetPagingState and SetError actions, so loaded data reaches the state only through
 * those subscriptions. Errors become an Effect, which the actor turns into a Failure message
 * through the error handler. The selected category is kept in state, so each new paging update
 * reapplies the filter.
 */
package ui.categories.videos

import com.landedor.entity.help_center.VideoCategory
import com.landedor.entity.help_center.VideoEntity
import app.elm.ElmFeature
import app.elm.SideEffect as ProcessResult
import app.elm.Update
import app.dialog.ErrorHandler
import kotlinx.coroutines.flow.map
import app.base.Paginator
import app.storage.ResourceProvider
import landedor.com.R

class VideosPageFeature(
    paginator: Paginator<VideoEntity>,
    errorHandler: ErrorHandler,
    resourceProvider: ResourceProvider,
) : ElmFeature<VideosPageFeature.State, VideosPageFeature.Effect, VideosPageFeature.Action, VideosPageFeature.Result>(
    initialState = State(),
    initialActions = emptySet(),
    reducer = { action, state ->
        when (action) {
            // Only forwards an event to the paginator and returns an empty Update; new pages reach
            // the state later through the paginator.state subscription.
            Action.LoadNextPage -> {
                paginator.handleEvent(Paginator.PaginatorEvent.LoadRequested)
                Update()
            }
            is Action.Refresh -> {
                paginator.handleEvent(Paginator.PaginatorEvent.RetryRequested)
                Update()
            }
            is Action.SetError -> {
                Update(cmd = Effect.SetError(action.throwable))
            }
            is Action.SetVideoCategory -> {
                // Category id -1 keeps the whole list; any other id keeps only videos whose
                // category id matches. It filters the videos already in state.
                val filteredVideos = when (action.categoryId) {
                    -1 -> (state.videos)
                    else -> state.videos.filter { it.category.id == action.categoryId }
                }

                Update(
                    state.copy(
                        selectedCategoryId = action.categoryId,
                        filteredVideos = filteredVideos
                    )
                )
            }
            is Action.SetPagingState -> {
                val videos = action.state.data
                // distinct keeps the first occurrence of each category in video order; inserting
                // the -1 entry at index 0 always puts the include-all filter first.
                val videoCategories = videos.map { it.category }.distinct().toMutableList()
                videoCategories.add(
                    0,
                    VideoCategory(
                        -1,
                        resourceProvider.getString(R.string.video_include_all_filter)
                    )
                )

                // Reapplies the stored selection, e.g. with category 3 selected and a page holding
                // categories 3 and 5, only category-3 videos are shown.
                val filteredVideos = when (state.selectedCategoryId) {
                    -1 -> videos
                    else -> videos.filter { it.category.id == state.selectedCategoryId }
                }

                // isEmpty looks at the unfiltered data, so a selected category with no videos
                // gives an empty filteredVideos while isEmpty stays false.
                Update(
                    state.copy(
                        isLoading = action.state is Paginator.PageState.Loading,
                        isEmpty = action.state.data.isEmpty(),
                        isError = action.state is Paginator.PageState.PageError,
                        isNewPageLoading = action.state is Paginator.PageState.NewPageProgress,
                        videos = videos,
                        videoFilters = videoCategories,
                        filteredVideos = filteredVideos
                    )
                )
            }
        }
    },
    actor = {
        when (it) {
            is Effect.SetError -> ProcessResult(news = Result.Failure(errorHandler.handleError(it.throwable)))
        }
    },
    subscriptions = setOf(
        paginator.state.map { Action.SetPagingState(it) },
        paginator.errors.map { Action.SetError(it) }
    )
) {

    // isLoading starts true until the first paging state arrives; filteredVideos defaults to
    // videos.
    data class State(
        val isLoading: Boolean = true,
        val videos: List<VideoEntity> = emptyList(),
        val videoFilters: List<VideoCategory> = mutableListOf(),
        val filteredVideos: List<VideoEntity> = videos,
        val selectedCategoryId: Int = -1,
        val isEmpty: Boolean = false,
        val isError: Boolean = false,
        val isNewPageLoading: Boolean = false
    )

    sealed class Action {
        object Refresh : Action()
        object LoadNextPage : Action()
        data class SetVideoCategory(val categoryId: Int) : Action()
        data class SetPagingState(val state: Paginator.PageState<VideoEntity>) : Action()
        data class SetError(val throwable: Throwable) : Action()
    }

    sealed class Effect {
        data class SetError(val throwable: Throwable) : Effect()
    }

    sealed class Result {
        data class Failure(val message: String) : Result()
    }
}
