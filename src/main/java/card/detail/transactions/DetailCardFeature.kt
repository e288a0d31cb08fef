/*
 * Drives a card detail screen as a state machine, where the reducer turns each Action into a new
 * State plus an optional Intent and the actor runs that Intent against the card, story and error
 * services. The actor's SideEffect carries back an Action as msg and/or a FailureEffect as news.
 * The subscriptions map the transactions paginator's state and errors and the filter flow into
 * Actions. The paginator is shared with the reducer, which pushes events into it directly. The
 * advice banner flag is kept in session preferences, so it outlives this instance.
 */
package card.detail.transactions

import androidx.core.content.edit
import app.api.CardService
import app.api.StoryApi
import app.base.Paginator
import app.base.Paginator.PaginatorEvent
import app.base.Paginator.PageState as PaginatorState
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import com.landedor.entity.card.Card
import com.landedor.entity.stories.Story
import com.landedor.entity.user.User
import kotlinx.coroutines.flow.map

/**
 * The reducer calls transactionsPaginator.handleEvent itself, so reducing some actions has a side
 * effect on the paginator besides returning a new State.
 */
class DetailCardFeature(
    cardService: CardService,
    storyApi: StoryApi,
    errorHandler: ErrorHandler,
    sessionStore: SessionStore,
    transactionsPaginator: Paginator<Any>,
    filterViewModel: TransactionsFilterViewModel,
) : ElmFeature<DetailCardFeature.State, DetailCardFeature.Intent, DetailCardFeature.Action, DetailCardFeature.Effect>(
    // The advice banner shows until the user has hidden it once (HideAdviceAction stores that);
    // nothing else ever turned it on.
    initialState = State(
        isAdviceMessageVisible = !sessionStore.userDataPrefs.getBoolean(PREF_IS_DETAIL_CARD_ADVICE_MESSAGE_HIDDEN, false),
    ),
    reducer = { action, state ->
        when (action) {
            is Action.ReinitAction -> {
                // Restarts the transactions pager together with the card reload, so one reinit
                // refreshes both.
                transactionsPaginator.handleEvent(PaginatorEvent.RetryRequested)
                // A swipe keeps isLoading as it was and shows isRefreshing instead. For example,
                // ReinitAction(true) on a state with isLoading=false gives isLoading=false and
                // isRefreshing=true, while ReinitAction() gives isLoading=true and
                // isRefreshing=false.
                val newState = state.copy(
                    isLoading = if (action.isFromSwipe) state.isLoading else true,
                    isErrorVisible = false,
                    isRefreshing = action.isFromSwipe,
                )
                // RetryIntent makes the actor fetch the card, and its outcome comes back as
                // SetCardAction or as ResetAction.
                Update(newState, Intent.RetryIntent)
            }
            is Action.SetCardAction -> Update(
                state = state.copy(
                    card = action.card,
                    isLoading = false,
                    isRefreshing = false,
                )
            )
            // Changes no state and only asks the actor to run LoadIntent, the story fetch.
            Action.LoadRequestAction -> Update(
                cmd = Intent.LoadIntent,
            )
            is Action.SetCardStoryAction -> Update(
                state = state.copy(
                    story = action.story,
                ),
            )
            Action.HideAdviceAction -> {
                // The flag is persisted before the state changes, because initialState reads the
                // same key when the feature is next built.
                sessionStore.userDataPrefs.edit {
                    putBoolean(PREF_IS_DETAIL_CARD_ADVICE_MESSAGE_HIDDEN, true)
                }
                Update(
                    state = state.copy(
                        isAdviceMessageVisible = false,
                    ),
                )
            }
            Action.ClearTransactionsAction -> {
                // Returns an empty Update because the paginator's resulting state arrives later
                // through the state subscription as SetTransactionsStateAction.
                transactionsPaginator.handleEvent(PaginatorEvent.LoadRequested)
                Update()
            }

            Action.ShowLoadingAction -> {
                // Like ClearTransactionsAction, the visible effect comes only through the
                // paginator state subscription.
                transactionsPaginator.handleEvent(PaginatorEvent.RetryRequested)
                Update()
            }

            is Action.SetTransactionsErrorAction -> {
                // Paginator error messages go through SetErrorIntent, and the actor turns them
                // into a FailureEffect.
                Update(
                    cmd = Intent.SetErrorIntent(action.message),
                )
            }
            is Action.SetTransactionsStateAction -> {
                // Each flag is true only when the paginator state is of its PageState type. A
                // NewPageProgress state sets isNewPageLoading, and a later Empty state clears it
                // again. The list is always replaced by that state's data.
                val newState = state.copy(
                    isTransactionsError = action.state is PaginatorState.PageError,
                    isNewPageLoading = action.state is PaginatorState.NewPageProgress,
                    isEmptyLoading = action.state is PaginatorState.Loading,
                    isEmpty = action.state is PaginatorState.Empty,
                    isRefreshingState = action.state is PaginatorState.RefreshProgress,
                    transactions = action.state.data,
                )
                Update(
                    state = newState,
                )
            }
            is Action.SetTransactionsFilterDataAction -> {
                Update(
                    state = state.copy(
                        transactionsFilterData = action.transactionsFilterData,
                    ),
                )
            }
            Action.ResetAction -> {
                // Stops both loaders and hides the error but keeps card, so a card loaded earlier
                // stays shown after a failed reload.
                val newState = state.copy(
                    isLoading = false,
                    isRefreshing = false,
                    isErrorVisible = false,
                )
                Update(newState)
            }
        }
    },
    actor = { intent ->
        when (intent) {
            Intent.LoadIntent -> {
                try {
                    // On failure the state is left untouched and only a FailureEffect is emitted.
                    val story = storyApi.getStory(6)
                    SideEffect(msg = Action.SetCardStoryAction(story))
                } catch (error: Throwable) {
                    // handleError turns the caught Throwable into the message string that the UI
                    // receives.
                    val errorMessage = errorHandler.handleError(error)
                    SideEffect(news = Effect.FailureEffect(errorMessage))
                }
            }
            Intent.RetryIntent -> {
                try {
                    // No card takes the same failure path as a failed fetch.
                    val cardDetails = checkNotNull(cardService.getCard())
                    SideEffect(msg = Action.SetCardAction(cardDetails))
                } catch (error: Throwable) {
                    val errorMessage = errorHandler.handleError(error)
                    // ResetAction clears the loading set by ReinitAction, and the effect reports
                    // the failure.
                    SideEffect(msg = Action.ResetAction, news = Effect.FailureEffect(errorMessage))
                }

            }
            is Intent.SetErrorIntent -> {
                // Only forwards the already formatted message, without any service call.
                SideEffect(news = Effect.FailureEffect(intent.message))
            }
        }
    },
    subscriptions = setOf(
        transactionsPaginator.errors.map {
            Action.SetTransactionsErrorAction(errorHandler.handleError(it))
        },
        transactionsPaginator.state.map {
            Action.SetTransactionsStateAction(it)
        },
        filterViewModel.filterFlow.map {
            Action.SetTransactionsFilterDataAction(it)
        },
    ),
) {
    // isLoading and isEmptyLoading start true, so the first render shows loaders until the card
    // and the first paginator state arrive.
    data class State(
        val isLoading: Boolean = true,
        val isErrorVisible: Boolean = false,
        val isTransactionsError: Boolean = false,
        val isAdviceMessageVisible: Boolean = false,
        val card: Card? = null,
        val story: Story? = null,
        //For swipe
        val isRefreshing: Boolean = false,
        val isNewPageLoading: Boolean = false,
        val isEmptyLoading: Boolean = true,
        val isEmpty: Boolean = false,
        val isRefreshingState: Boolean = false,
        val transactions: List<Any> = emptyList(),
        val transactionsFilterData: TransactionsFilterData? = null,
        val user: User? = null,
    )

    sealed class Intent {
        object LoadIntent : Intent()
        object RetryIntent : Intent()
        data class SetErrorIntent(val message: String) : Intent()
    }

    sealed class Action {
        data class ReinitAction(val isFromSwipe: Boolean = false) : Action()
        data class SetCardAction(val card: Card): Action()
        object LoadRequestAction : Action()
        data class SetCardStoryAction(val story: Story) : Action()
        object HideAdviceAction : Action()
        object ClearTransactionsAction: Action()
        object ShowLoadingAction : Action()
        /**
         * Carries the whole paginator state, and the reducer splits it into State flags and the
         * transactions list.
         */
        data class SetTransactionsStateAction(val state: PaginatorState<Any>) : Action()
        data class SetTransactionsFilterDataAction(
            val transactionsFilterData: TransactionsFilterData?,
        ): Action()
        data class SetTransactionsErrorAction(val message: String) : Action()
        object ResetAction : Action()
    }

    sealed class Effect {
        data class FailureEffect(val message: String) : Effect()
    }

    private companion object {
        /**
         * The initial state read and the HideAdviceAction write share this key, so renaming it
         * would show the banner again to users who hid it.
         */
        private const val PREF_IS_DETAIL_CARD_ADVICE_MESSAGE_HIDDEN =
            "is_detail_card_advice_message_hidden"
    }
}
