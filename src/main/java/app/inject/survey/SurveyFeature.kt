/*
 * Runs a survey screen as an ELM-style loop: the state holds the survey's variants as Stateful
 * items with selection flags. The reducer turns intents into new state and optional commands, and
 * the actor runs those commands against SurveyApi. Sending sets isLoading, then emits SendSurvey
 * carrying the current items. The actor's outcome returns as Noop, which clears isLoading, plus a
 * Success or Failure result.
 */
package app.inject.survey

import app.api.SurveyApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.Stateful
import com.landedor.entity.survey.IdText
import com.landedor.entity.survey.Survey
import com.landedor.entity.toStateful

class SurveyFeature(
    api: SurveyApi,
    errorHandler: ErrorHandler,
    survey: Survey,
) :
    ElmFeature<SurveyFeature.State, SurveyFeature.Command, SurveyFeature.Intent2, SurveyFeature.Result>(
        initialState = State(surveyItems = survey.variants.toStateful()),
        reducer = { msg, state ->
            when (msg) {
                is Intent2.SelectItem ->
                    // Selection is locked while the answers are being sent
                    if (state.isLoading) Update()
                    else {
                        // Flips every item whose id matches, so SelectItem(2) on ids 1 and 2
                        // selects 2, and a second call deselects it; an unknown id leaves the
                        // items unchanged.
                        val items = state.surveyItems.map { item ->
                            if (item.item.id == msg.itemId) item.copy(isSelected = !item.isSelected)
                            else item
                        }

                        Update(state.copy(surveyItems = items))
                    }
                is Intent2.Send -> Update(
                    state.copy(isLoading = true),
                    Command.SendSurvey(survey.id, state.surveyItems, msg.text)
                )
                // The actor sends Noop on both success and failure, so selection unlocks after
                // each send.
                Intent2.Noop -> Update(state.copy(isLoading = false))
            }
        },
        actor = { command ->
            when (command) {
                is Command.SendSurvey -> runCatching {
                    // Only selected ids go out, in list order; with nothing selected answerIds is
                    // empty, and any thrown exception becomes a Failure.
                    api.submitSurveyAnswers(
                        surveyId = command.surveyId,
                        answerIds = command.variants
                            .filter { it.isSelected }
                            .map { it.item.id },
                        customAnswer = command.text
                    )
                }
            }.fold(
                onSuccess = { SideEffect(Intent2.Noop, Result.Success) },
                onFailure = { e -> SideEffect(Intent2.Noop, Result.Failure(errorHandler.handleError(e))) }
            )
        }
    ) {

    sealed class Intent2 {
        data class SelectItem(val itemId: Int) : Intent2()
        data class Send(val text: String?) : Intent2()
        object Noop : Intent2()
    }

    data class State(
        val isLoading: Boolean = false,
        val surveyItems: List<Stateful<IdText>>,
    )

    sealed class Command {
        /**
         * Holds the whole item list as it was at send time; the actor filters it.
         */
        data class SendSurvey(
            val surveyId: Int,
            val variants: List<Stateful<IdText>>,
            val text: String?
        ) : Command()
    }

    sealed class Result {
        /**
         * Carries the text errorHandler.handleError returns for the caught exception.
         */
        data class Failure(val message: String) : Result()
        object Success : Result()
    }
}
