/*
 * Keeps the list of stories in an ELM-style state machine, along with whether to show an error and
 * whether the loaded list is empty. The feature starts with Init(false). The reducer answers each
 * Init with the NoEffect command, whose handler calls storyApi.getStories and sends back
 * SetStories or LoadFailed. Two outside flows feed the same loop: a home refresh sends Init again,
 * and each clearEvents story replaces its match by id.
 */
package app.injection.loan

import app.api.StoryApi
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SystemChanges
import com.landedor.entity.stories.Story
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

class StoriesBlockFeature(
    changes: SystemChanges,
    storyApi: StoryApi
) : ElmFeature<StoriesBlockFeature.State, StoriesBlockFeature.Effect, StoriesBlockFeature.Intent2, Any>(
    State(),
    setOf(Intent2.Init(false)),
    { message, state ->
        when (message) {
            is Intent2.Init -> Update(
                state = state.copy(isErrorVisible = false, isEmpty = false),
                cmd = Effect.NoEffect
            )
            is Intent2.SetStories -> Update(
                state = state.copy(
                    stories = message.stories,
                    isEmpty = message.stories.isEmpty()
                ),
            )
            is Intent2.LoadFailed -> {
                // Short pause before the error state is shown
                delay(500)
                // The error only shows when no stories are loaded. A failed reload over an
                // existing list keeps that list and shows no error.
                Update(
                    state = state.copy(isErrorVisible = state.stories.isEmpty()),
                )
            }
            is Intent2.UpdateStory -> Update(
                state = state.copy(
                    stories = state.stories.map {
                        // Stories match by id. An unknown id changes nothing, and every entry with
                        // that id is replaced.
                        if (it.id == message.story.id) message.story
                        else it
                    }
                )
            )
        }
    },
    { effect ->
        when (effect) {
            // This is the only effect, so every Init leads to one getStories call.
            Effect.NoEffect -> {
                // A thrown exception becomes LoadFailed instead of escaping the handler.
                val result = runCatching { storyApi.getStories() }
                if (result.isSuccess) {
                    SideEffect(
                        msg = Intent2.SetStories(result.getOrThrow())
                    )
                } else {
                    SideEffect(
                        msg = Intent2.LoadFailed
                    )
                }
            }
        }
    },
    setOf(
        changes.refreshHomeFlow().map { Intent2.Init() },
        changes.clearEvents.map { Intent2.UpdateStory(it) }
    )
) {


    sealed class Effect {
        object NoEffect : Effect()
    }

    // isEmpty is true only after a successful load returns no stories. Init sets it back to false.
    data class State(
        val isErrorVisible: Boolean = false,
        val stories: List<Story> = emptyList(),
        val isEmpty: Boolean = false
    )

    sealed class Intent2 {
        data class Init(val isRefreshing: Boolean = true) : Intent2()
        object LoadFailed : Intent2()
        data class SetStories(val stories: List<Story>) : Intent2()
        data class UpdateStory(val story: Story) : Intent2()
    }
}
