/*
 * Runs the language picker as an ELM-style feature, where the reducer turns each Mutation into a
 * new State plus an optional Intent and the actor runs that Intent against the services and
 * answers with further mutations and Effects. Startup sends StartLoading, which yields Refresh,
 * and Refresh loads the languages and marks the one matching the saved app language. Picking a
 * language sets loading, tells the server, then writes the choice to the app preferences. The
 * result is Finished plus either Close or a Failure carrying the error handler's message.
 */
package app.loans.di

import androidx.core.content.edit
import app.api.LoanTextsService
import app.api.UserApi
import com.landedor.entity.Stateful
import com.landedor.entity.toStateful
import com.landedor.entity.user.Language
import app.elm.SideEffect
import app.elm.ElmFeature
import app.elm.Update
import app.dialog.ErrorHandler
import app.storage.SessionStore

class ChangeLanguageFeature(
    textsService: LoanTextsService,
    sessionStore: SessionStore,
    userApi: UserApi,
    errorHandler: ErrorHandler
) : ElmFeature<ChangeLanguageFeature.State, ChangeLanguageFeature.Intent, ChangeLanguageFeature.Mutation, ChangeLanguageFeature.Effect>(
    initialState = State(),
    initialActions = setOf(Mutation.StartLoading),
    reducer = { mutation, state ->
        when (mutation) {
            is Mutation.StartLoading -> {
                // The spinner shows only while the list is still empty, so a retry keeps any
                // loaded list visible; for example, with zero languages isLoading becomes true,
                // and with three it stays false while Refresh runs.
                Update(
                    state = state.copy(
                        isLoading = state.languages.isEmpty(),
                        isErrorVisible = false
                    ),
                    Intent.Refresh
                )
            }
            is Mutation.StopLoading -> Update(
                state = state.copy(
                    isLoading = false,
                    isErrorVisible = true
                )
            )
            is Mutation.SetLanguages -> Update(
                state = state.copy(
                    isLoading = false,
                    languages = mutation.languages.map {
                        // The saved app language is compared case-insensitively
                        it.toStateful(it.type.equals(sessionStore.getAppLanguage(), ignoreCase = true))
                    },
                )
            )
            is Mutation.ChangeLanguage -> Update(
                state = state.copy(
                    isLoading = true,
                ),
                Intent.ChangeLanguage(mutation.type)
            )
            is Mutation.Finished -> Update(
                state = state.copy(
                    isLoading = false,
                )
            )
        }
    },
    actor = { intent ->
        when (intent) {
            is Intent.Refresh -> runCatching {
                // runCatching catches any failure here, so a failed fetch always ends in
                // StopLoading, which shows the error state.
                // The language list is the one getMessageCount gives (declared Any?).
                (textsService.getMessageCount() as List<*>).filterIsInstance<Language>()
            }.fold(
                onSuccess = { SideEffect(Mutation.SetLanguages(it)) },
                onFailure = { SideEffect(Mutation.StopLoading) }
            )
            is Intent.ChangeLanguage -> runCatching {
                // The server call comes first, so if it throws, the preference is never written
                // and the Failure path is taken.
                userApi.changeLanguage(intent.type)
                // With the default arguments of the androidx edit extension, the change is applied
                // asynchronously rather than committed.
                sessionStore.appDataPrefs.edit {
                    putString("app_lang", intent.type)
                }
            }.fold(
                onSuccess = { SideEffect(Mutation.Finished, Effect.Close) },
                onFailure = { SideEffect(Mutation.Finished, Effect.Failure(errorHandler.handleError(it))) }
            )
        }
    }
) {

    // isLoading starts true so the spinner is visible before the first mutation is reduced.
    data class State(
        val isLoading: Boolean = true,
        val languages: List<Stateful<Language>> = emptyList(),
        val isErrorVisible: Boolean = false,
    )

    // Work requests handled only by the actor, never by the reducer directly.
    sealed class Intent {
        object Refresh : Intent()
        data class ChangeLanguage(val type: String) : Intent()
    }

    // Inputs to the reducer; the fragment sends StartLoading on retry and ChangeLanguage on a tap.
    sealed class Mutation {
        object StartLoading : Mutation()
        object StopLoading : Mutation()
        data class SetLanguages(val languages: List<Language>) : Mutation()
        data class ChangeLanguage(val type: String) : Mutation()
        /**
         * Sent after both success and failure of a change, so loading is always cleared.
         */
        object Finished : Mutation()
    }

    // One-shot events for the fragment, not kept in State.
    sealed class Effect {
        data class Failure(val message: String) : Effect()
        object Close : Effect()
    }
}
