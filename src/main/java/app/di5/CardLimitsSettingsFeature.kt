/*
 * Holds the card limits screen state and reduces actions into new states, with fetching done as an
 * effect. Load emits NoEffect, whose effector calls CardService and answers with SetLimits on
 * success, or LoadingTimeout plus the ErrorHandler result on failure. Replace edits one row after
 * the user changes it.
 */
package app.di5

import app.api.CardService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.CardLimitPresentation
import kotlinx.coroutines.delay

class CardLimitsSettingsFeature constructor(
	cardService: CardService,
	errorHandler: ErrorHandler
) : ElmFeature<CardLimitsSettingsFeature.State, CardLimitsSettingsFeature.Effect, CardLimitsSettingsFeature.Action, String>(
	State(),
	emptySet(),
	{ action, state ->
		when (action) {
			is Action.Replace -> {
				// Matches by key; if no item has that key, the list stays the same.
				Update(
					state.copy(items = state.items.map { if (it.key == action.item.key) action.item else it })
				)
			}

			is Action.SetLimits -> {
				Update(
					state.copy(
						isLoading = false,
						items = action.items
					)
				)
			}
			Action.Load -> {
				// Shows the spinner only when there is nothing to show, so a reload keeps existing
				// rows visible.
				Update(state.copy(isLoading = state.items.isEmpty(), isErrorVisible = false), Effect.NoEffect)
			}
			Action.LoadingTimeout -> {
				// Suspends the reducer for 500 ms before leaving loading; the error view appears
				// only when no items have been loaded.
				delay(500)
				Update(state.copy(isLoading = false, isErrorVisible = state.items.isEmpty()))
			}
		}
	},
	effector@{ effect: Effect ->
		when (effect) {
			Effect.NoEffect -> {
				runCatching {
					cardService.getCardLimits()
				}.fold(
					onSuccess = { SideEffect(Action.SetLimits(it.orEmpty())) },
					onFailure = {
						SideEffect(
							Action.LoadingTimeout,
							errorHandler.handleError(it)
						)
					}
				)
			}
		}
	}
) {

	sealed class Effect {
		object NoEffect : Effect()
	}

	sealed class Action {
		object LoadingTimeout : Action()

		object Load : Action()
		data class Replace(val item: CardLimitPresentation) : Action()
		data class SetLimits(val items: List<CardLimitPresentation>) : Action()
	}

	data class State(
		val isLoading: Boolean = true,
		val isErrorVisible: Boolean = false,
		val items: List<CardLimitPresentation> = emptyList()
	)
}
