/*
 * Runs the card-limit edit screen as an ELM-style feature in which the reducer turns each intent
 * into a new State and, for Submit, a SetCardLimit action. The actor sends that action to the card
 * service and returns a SideEffect. On success it emits an updated presentation as Effect.Success.
 * On failure it emits an error Message and feeds Dismiss back to the reducer. Submit has to set
 * isLoading before the request starts. That flag disables both the terms box and the save button
 * until Dismiss clears it.
 */
package app.cardlimit

import app.api.CardService
import app.dialog.ErrorHandler
import app.elm.SideEffect
import app.elm.ElmFeature
import app.elm.Update
import app.storage.ResourceProvider
import app.ui.formatDecimal
import app.ui.formatPlain
import app.ui.parseNumber
import com.landedor.entity.CardLimitPresentation
import landedor.com.R

/**
 * The starting amount is the presentation value formatted as plain text. The validation flags
 * start false whatever that value is, and the terms start unchecked.
 */
class EditCardLimitFeature(
    presentation: CardLimitPresentation,
    cardService: CardService,
    errorHandler: ErrorHandler,
    resourceProvider: ResourceProvider
) : ElmFeature<
        EditCardLimitFeature.State,
        EditCardLimitFeature.Action,
        EditCardLimitFeature.Intent2,
        EditCardLimitFeature.Effect>(
    initialState = State(
        title = presentation.title,
        amount = presentation.value.formatPlain(),
        unit = presentation.unit,
        isTermsChecked = false,
        max = presentation.max,
        min = presentation.min,
        isLoading = false,
        maxValidationError = false,
        minValidationError = false
    ),
    reducer = { intent, state ->
        when (intent) {
            is Intent2.SetAmount -> {
                // The bounds are inclusive. With min 100 and max 1000, typing "1000" sets no flag,
                // while "1500" sets only maxValidationError.
                val value = intent.amount.parseNumber()
                // The raw text is stored, not the parsed number, so the field shows exactly what
                // was typed.
                Update(
                    state.copy(
                        amount = intent.amount,
                        maxValidationError = value > state.max,
                        minValidationError = value < state.min
                    )
                )
            }

            is Intent2.ToggleTerms -> {
                // Each tap flips the flag, so two taps leave it as it was.
                Update(state.copy(isTermsChecked = !state.isTermsChecked))
            }

            is Intent2.Submit -> Update(
                state.copy(isLoading = true),
                Action.SetCardLimit(state.amount)
            )

            is Intent2.Dismiss -> {
                // Dismiss arrives from the actor after a failed request. It re-enables the
                // controls and keeps the typed amount, so the user can retry.
                Update(state.copy(isLoading = false))
            }
        }
    },
    actor = { action ->
        when (action) {
            is Action.SetCardLimit -> runCatching {
                // Any exception becomes a Message effect plus Dismiss. On success the amount is
                // parsed again. filledPercent is the truncated percentage of max, so 250 of 1000 gives
                // 25. currentString adds the unit unless it is blank.
                cardService.setCardLimit(presentation.key, action.amount)
            }.fold(
                onSuccess = {
                    action.amount.parseNumber().let { value ->
                        SideEffect(
                            null,
                            Effect.Success(
                                limit = presentation.copy(
                                    value = value,
                                    currentString = if (presentation.unit.isBlank()) value.formatDecimal()
                                    else resourceProvider.getFormattedString(
                                        R.string.space_values,
                                        value.formatDecimal(),
                                        presentation.unit
                                    ),
                                    filledPercent = (value / presentation.max * 100).toInt()
                                )
                            )
                        )
                    }
                },
                onFailure = { error ->
                    SideEffect(Intent2.Dismiss, Effect.Message(text = errorHandler.handleError(error)))
                }
            )
        }
    }
) {
    // Holds the screen state. Both flags below are computed from it on every read rather than
    // stored.
    data class State(
        val title: String,
        val amount: String,
        val unit: String,
        val isTermsChecked: Boolean,
        val max: Double,
        val min: Double,
        val isLoading: Boolean,
        val maxValidationError: Boolean,
        val minValidationError: Boolean
    ) {
        // The terms box is locked while the request runs; saving needs the terms accepted and an
        // amount inside the bounds.
        val isTermsEnabled: Boolean get() = !isLoading
        /**
         * Blank text is checked on its own, apart from the bound flags.
         */
        val isButtonEnabled: Boolean
            get() = isTermsChecked && amount.isNotBlank() && !maxValidationError && !minValidationError && !isLoading
    }

    // Inputs sent to the reducer. Submit sends the amount text as it stands, and Dismiss also
    // comes back from the actor.
    sealed class Intent2 {
        data class SetAmount(val amount: String) : Intent2()
        object ToggleTerms : Intent2()
        object Submit : Intent2()
        object Dismiss : Intent2()
    }

    // The only action, which carries the amount text to the actor.
    sealed class Action {
        data class SetCardLimit(val amount: String) : Action()
    }

    // One-time outputs for the screen. Success carries the updated limit, and Message carries the
    // text produced by the error handler.
    sealed class Effect {
        data class Success(val limit: CardLimitPresentation) : Effect()
        data class Message(val text: String) : Effect()
    }

}
