/*
 * Tracks one story's reaction and viewing progress in an Elm-style loop: the reducer maps each
 * Event to a new State plus an optional Action, and the actor runs that Action through StoryApi.
 * Like and Unlike change the state before the request is sent. If the request fails, the actor
 * sends back OnLikeFailure, which restores the previous value, and passes the error to
 * ErrorHandler as news. Each successful request emits an updated copy of the story to
 * systemChanges.clearEvents.
 */
package app.stories.page

import app.api.StoryApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SystemChanges
import com.landedor.entity.stories.Story

class StoryPageFeature(
    story: Story,
    api: StoryApi,
    errorHandler: ErrorHandler,
    systemChanges: SystemChanges
) : ElmFeature<
        StoryPageFeature.State,
        StoryPageFeature.Action,
        StoryPageFeature.Event,
        String>(
    State(isLiked = story.isLiked),
    reducer = { event, state ->
        when (event) {
            is Event.OnLikeFailure -> Update(
                State(isLiked = event.oldLikedValue)
            )
            Event.Like -> {
                // The previous value goes into the Action so that a failed request can restore it.
                // For example, Like on false gives true and carries false as the old value.
                val oldLikedValue = state.isLiked
                // Liking an already liked story resets it to no reaction
                val newLikedValue = when (state.isLiked) {
                    false, null -> true
                    true -> null
                }
                Update(
                    state = State(newLikedValue),
                    cmd = Action.Like(
                        oldLikedValue = oldLikedValue,
                        newLikedValue = newLikedValue
                    )
                )
            }
            Event.Unlike -> {
                // Unlike on true gives false, and on false gives null.
                val oldLikedValue = state.isLiked
                // Unliking an already unliked story resets it to no reaction
                val newLikedValue = when (state.isLiked) {
                    true, null -> false
                    false -> null
                }
                Update(
                    state = State(newLikedValue),
                    cmd = Action.Like(
                        oldLikedValue = oldLikedValue,
                        newLikedValue = newLikedValue
                    )
                )
            }

            is Event.SetStoryItemViewed -> {
                val cmd = Action.SetStoryItemViewed(event.storyItemId)
                Update(
                    cmd = if (story.viewedCount <= story.items.indexOfFirst { it.id == event.storyItemId }.inc()) {
                        cmd
                    } else {
                        null
                    }
                )
            }
        }
    },
    actor = { action ->
        when (action) {
            is Action.Like -> {
                // Any exception from the API call becomes the failure branch instead of
                // propagating.
                runCatching {
                    api.setStoryLiked(
                        storyId = story.id,
                        liked = action.newLikedValue
                    )
                }.fold(
                    onSuccess = {
                        systemChanges.clearEvents.emit(
                            story.copy(isLiked = action.newLikedValue)
                        )
                        SideEffect()
                    },
                    onFailure = { failure ->
                        SideEffect(
                            msg = Event.OnLikeFailure(
                                oldLikedValue = action.oldLikedValue
                            ),
                            news = errorHandler.handleError(failure)
                        )
                    }
                )
            }

            is Action.SetStoryItemViewed -> {
                runCatching {
                    api.markStoryViewed(action.storyItemId)
                }.fold(
                    onSuccess = {
                        val storyItemIndex = story.items.indexOfFirst { it.id == action.storyItemId }.inc()
                        systemChanges.clearEvents.emit(story.copy(viewedCount = storyItemIndex))
                        SideEffect()
                    },
                    onFailure = {
                        SideEffect()
                    }
                )
            }
        }
    }
) {

    data class State(
        val isLiked: Boolean?
    )

    sealed class Event {
        object Unlike : Event()
        object Like : Event()

        /**
         * Holds the value to restore after a failed like request.
         */
        data class OnLikeFailure(val oldLikedValue: Boolean?) : Event()

        data class SetStoryItemViewed(val storyItemId: Int) : Event()
    }


    sealed class Action {
        data class Like(
            val oldLikedValue: Boolean?,
            val newLikedValue: Boolean?
        ) : Action()


        data class SetStoryItemViewed(val storyItemId: Int) : Action()

    }

}
