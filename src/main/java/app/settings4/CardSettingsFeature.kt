/*
 * Drives the card settings screen as an Elm-style loop: the reducer turns each Event into a new
 * State and maybe an Action, and the actor runs that Action against CardService and replies with
 * an Event. Loading goes Load, Refresh, then SetCard or ShowError; a block toggle goes
 * ToggleBlock, ChangeCardBlockState, then Load, so the card is read again afterwards.
 */
package app.settings4

import app.api.CardService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.settings4.CardSettingsFeature.Action
import app.settings4.CardSettingsFeature.Effect
import app.settings4.CardSettingsFeature.Event
import app.settings4.CardSettingsFeature.State
import com.landedor.entity.card.Card
import com.landedor.entity.card.CardBlockOperation

class CardSettingsFeature(
  cardService: CardService,
  errorHandler: ErrorHandler,
) : ElmFeature<State, Action, Event, Effect>(
  initialState = State(),
  actor = { action ->
    when (action) {
      // Any failure of the fetch becomes ShowError instead of propagating.
      Action.Refresh -> try {
        SideEffect(msg = Event.SetCard(cardService.getCard()))
      } catch (error: Throwable) {
        SideEffect(msg = Event.ShowError)
      }
      is Action.ChangeCardBlockState -> try {
        // An active card is blocked and any other card is unblocked, judged by the card captured
        // when the toggle was issued.
        cardService.applyCardOperation(
          data = if (action.card.isActive()) CardBlockOperation.BLOCK
          else CardBlockOperation.UNBLOCK,
        )
        SideEffect(msg = Event.Load)
      } catch (error: Throwable) {
        // Load is still sent on failure so the real card state is read again, and the handled
        // message goes out as a one-off Failure.
        SideEffect(msg = Event.Load, news = Effect.Failure(errorHandler.handleError(error)))
      }
    }
  },
  reducer = { event, state ->
    when (event) {
      Event.ShowError -> Update(state = state.copy(isLoading = false, isErrorVisible = true))
      Event.Load -> Update(
        state = state.copy(isLoading = true, isErrorVisible = false),
        cmd = Action.Refresh,
      )
      // Toggling before any card has loaded yields an Update with no state or command.
      Event.ToggleBlock -> state.card.let { card ->
        if (card == null) {
          Update()
        } else {
          Update(
            state = state.copy(isLoading = true),
            cmd = Action.ChangeCardBlockState(card),
          )
        }
      }
      is Event.SetCard -> Update(
        state = state.copy(isLoading = false, card = event.card),
      )
    }
  },
) {

  data class State(
    val isLoading: Boolean = true,
    val isErrorVisible: Boolean = false,
    val card: Card? = null,
  )

  sealed class Event {
    object Load : Event()
    object ShowError : Event()
    object ToggleBlock : Event()
    data class SetCard(val card: Card?) : Event()
  }

  sealed class Effect {
    data class Failure(val message: String) : Effect()
  }

  sealed class Action {
    object Refresh : Action()
    data class ChangeCardBlockState(val card: Card) : Action()
  }
}
