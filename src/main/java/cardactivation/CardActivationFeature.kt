/*
 * Turns keypad actions into a PIN-entry state machine and sends the finished entry to the card
 * service. reduce keeps the current step's digits in confirmation, or in lastSix for the
 * card-digits step. Each Confirm moves them into pin or input and advances pinState up to
 * CONFIRMATION, where Confirm emits a Label.Entry. The actor passes that entry to handleLabel,
 * which calls the service and feeds Submit or Clear back into reduce, along with news for the
 * screen.
 */
package cardactivation

import app.api.CardService
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.dialog.ErrorHandler
import feature.model.SaveMode

/**
 * Card activation (CREATE: last six digits, new PIN, confirmation) or PIN change (UPDATE: current
 * PIN, new PIN, confirmation); the mode picks the first step and the request.
 */
class CardActivationFeature(
    mode: SaveMode,
    cardService: CardService,
    errorHandler: ErrorHandler,
) : ElmFeature<
        CardActivationFeature.FeatureState,
        CardActivationFeature.Label,
        CardActivationFeature.Action,
        CardActivationFeature.FeatureEvent>(
    initialState = FeatureState(
        isConfirmation = false,
        confirmation = "",
        pin = "",
        input = "",
        lastSix = "",
        pinState = if (mode == SaveMode.UPDATE) PinState.CHECK else PinState.LAST_SIX_DIGITS_OF_CARD,
        isLoading = false,
    ),
    reducer = { action, state -> reduce(action, state, mode) },
    actor = { label ->
        when (label) {
            is Label.Entry -> handleLabel(mode, label, cardService, errorHandler)
            // The finish label carries no state, so the actor only reports Finished as news.
            Label.Finish -> SideEffect(news = FeatureEvent.Finished)
        }
    },
) {

    // confirmation is the buffer of the step being typed, pin holds the checked current PIN
    // (UPDATE only), and input holds the new PIN from the INPUT step. isConfirmation stays true
    // from the final Confirm until Submit or Clear.
    data class FeatureState(
        val isConfirmation: Boolean,
        val confirmation: String,
        val pin: String,
        val input: String,
        val lastSix: String,
        val pinState: PinState,
        val isLoading: Boolean,
    )

    sealed class Action {
        data class Digit(
            val digit: Int,
        ) : Action()

        object Backspace : Action()
        object Confirm : Action()
        object Clear : Action()
        object Submit : Action()

        /**
         * The back arrow, and the end of a PIN mismatch: while a confirmed PIN waits on its check
         * (isConfirmation: it differs from the new PIN, or is being sent) the entry starts again
         * as on Clear; otherwise the screen is left (news Finished).
         */
        object Finish : Action()

        companion object {
            /** The apply button: confirms the current step. */
            val ButtonPressed = Confirm

            /** The digit keys: the key's index is the digit. */
            fun DigitButtonClicked(digit: Int) = Digit(digit)

            val BackspaceButtonClicked = Backspace
        }
    }

    sealed class Label {
        /**
         * Built from the state as it was before the final Confirm, so input still holds the new
         * PIN typed in the INPUT step.
         */
        data class Entry(
            val pin: String,
            val confirmation: String,
            val input: String,
            val lastSix: String)
            : Label()

        object Finish : Label()
    }

    sealed class FeatureEvent {

        object Completed : FeatureEvent()
        object NoOp : FeatureEvent()
        class Failed(val error: Any): FeatureEvent()
        object Finished : FeatureEvent()

    }

    // length is the maximum number of digits entered in this step
    enum class PinState(val length: Int) {
        /**
         * CHECK is the first step only in UPDATE mode and LAST_SIX_DIGITS_OF_CARD only in CREATE
         * mode; both lead to INPUT.
         */
        CHECK(4), LAST_SIX_DIGITS_OF_CARD(6), INPUT(4), CONFIRMATION(4)
    }

    companion object {

        private fun reduce(
            action: Action,
            state: FeatureState,
            mode: SaveMode,
        ): Update<FeatureState, Label> {
            return when (action) {
                is Action.Digit -> {
                    // take caps the buffer at the step's length: in a 4-digit step, "1234" plus 5
                    // stays "1234" and the extra digit is lost.
                    if (state.pinState == PinState.LAST_SIX_DIGITS_OF_CARD) {
                        Update(
                            state.copy(
                                lastSix = (state.lastSix + action.digit).take(state.pinState.length)
                            )
                        )
                    } else {
                        Update(
                            state.copy(
                                confirmation = (state.confirmation + action.digit).take(state.pinState.length)
                            )
                        )
                    }

                }

                Action.Backspace -> {
                    if (state.pinState != PinState.LAST_SIX_DIGITS_OF_CARD) {
                        Update(state.copy(confirmation = state.confirmation.dropLast(1)))
                    } else {
                        Update(state.copy(lastSix = state.lastSix.dropLast(1)))
                    }
                }

                Action.Finish -> if (state.isConfirmation) reduce(Action.Clear, state, mode) else Update(state, Label.Finish)

                Action.Clear -> Update(
                    state.copy(
                        isConfirmation = false,
                        confirmation = "",
                        pin = "",
                        input = "",
                        lastSix = "",
                        pinState = if (mode == SaveMode.UPDATE) PinState.CHECK else PinState.LAST_SIX_DIGITS_OF_CARD,
                    )
                )

                // Example in UPDATE mode: typing 1234 in CHECK and confirming sets pin to 1234 and
                // empties the buffer. Then 5678 in INPUT plus Confirm sets input to 5678. Then
                // 5678 again in CONFIRMATION plus Confirm keeps the buffer, sets isConfirmation
                // and emits Entry(pin 1234, confirmation 5678, input 5678).
                Action.Confirm -> {
                    // The buffer survives only a Confirm from CONFIRMATION, and input takes it
                    // only on a Confirm from INPUT; any other Confirm empties input.
                    val item = if (state.pinState == PinState.CONFIRMATION) state.confirmation else ""
                    val input = if (state.pinState == PinState.INPUT) state.confirmation else ""
                    // In update mode the checked current PIN is kept for the request
                    val pin = if (mode == SaveMode.UPDATE && state.pinState == PinState.CHECK) {
                        state.confirmation
                    } else {
                        state.pin
                    }

                    val label = when {
                        state.pinState == PinState.CONFIRMATION -> Label.Entry(state.pin, state.confirmation, state.input, state.lastSix)
                        else -> null
                    }
                    Update(
                        state.copy(
                            isConfirmation = state.pinState == PinState.CONFIRMATION,
                            confirmation = item,
                            pin = pin,
                            input = input,
                            pinState = when (state.pinState) {
                                PinState.CHECK, PinState.LAST_SIX_DIGITS_OF_CARD -> PinState.INPUT
                                // CONFIRMATION leads to itself, so repeated Confirms stay in that
                                // step and each one emits a new Entry.
                                PinState.INPUT, PinState.CONFIRMATION -> PinState.CONFIRMATION
                            }
                        ),
                        label,
                    )
                }

                is Action.Submit -> {
                    // Also clears isConfirmation, so a later Finish leaves the screen instead of
                    // restarting the entry.
                    Update(
                        state.copy(
                            isConfirmation = false,
                            isLoading = true,
                        )
                    )
                }
            }
        }

        private suspend fun handleLabel(
            mode: SaveMode,
            label: Label.Entry,
            cardService: CardService,
            errorHandler: ErrorHandler
        ): SideEffect<Action, FeatureEvent> {
            // A repeated PIN that differs from the new one sends no request; the state keeps
            // isConfirmation, so a following Finish restarts the entry.
            if (label.confirmation != label.input) {
                return SideEffect(
                    news = FeatureEvent.NoOp,
                )
            }
            // A thrown exception resets the whole entry through Clear and reports the mapped error
            // as Failed news. Success sends Submit, which turns loading on, together with
            // Completed news.
            return runCatching {
                // Any mode other than CREATE and UPDATE makes no request and is handled as a
                // success.
                when (mode) {
                    SaveMode.CREATE -> cardService.activateCard(label.confirmation, label.lastSix)
                    SaveMode.UPDATE -> cardService.updateCardPin(label.pin, label.confirmation)
                    else -> Unit
                }
            }.fold(
                onSuccess = {
                    SideEffect(
                        msg = Action.Submit,
                        news = FeatureEvent.Completed,
                    )
                },
                onFailure = {
                    SideEffect(
                        msg = Action.Clear,
                        news = FeatureEvent.Failed(
                            errorHandler.handleError(it)
                        ),
                    )
                },
            )
        }
    }
}
