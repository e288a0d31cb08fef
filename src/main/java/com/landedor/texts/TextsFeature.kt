/*
 * Runs the ELM loop that loads text items for a TextsType. It starts with Refresh, whose reducer
 * step turns loading on, hides the error and emits Action.Idle. The actor then fetches the items
 * from LoanTextsService. A successful fetch comes back as SetTexts and a thrown one as Failed, and
 * each of these clears loading in State.
 */
package com.landedor.texts

import app.api.LoanTextsService
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.TextItem
import com.landedor.global.enums.TextsType

class TextsFeature(
    type: TextsType,
    textsService: LoanTextsService,
) : ElmFeature<TextsFeature.State, TextsFeature.Action, TextsFeature.Event, String>(
    initialState = State(),
    initialActions = setOf(Event.Refresh),
    reducer = { event: Event, state: State ->
        when (event) {
            Event.Refresh -> Update(state.copy(isLoading = true, isErrorVisible = false), Action.Idle)
            Event.Failed -> {
                Update(state.copy(isLoading = false, isErrorVisible = true))
            }

            is Event.SetTexts -> Update(state.copy(isLoading = false, texts = event.texts))
        }
    },
    actor = { command: Action ->
        when (command) {
            Action.Idle -> {
                // Any exception from the service becomes Event.Failed rather than escaping the
                // actor.
                runCatching {
                    when (type) {
                        TextsType.CARD_LIMITS -> textsService.getTextItems()
                    }
                }.fold(onSuccess = { SideEffect(msg = Event.SetTexts(it)) }, onFailure = { SideEffect(msg = Event.Failed) })
            }
        }
    }
) {

    // The defaults match the first Refresh: loading on, no error, no items.
    data class State(
        val isLoading: Boolean = true,
        val isErrorVisible: Boolean = false,
        val texts: List<TextItem> = emptyList()
    )

    sealed class Event {
        object Refresh : Event()
        object Failed : Event()
        data class SetTexts(val texts: List<TextItem>) : Event()
    }

    sealed class Action {
        object Idle : Action()
    }

}
