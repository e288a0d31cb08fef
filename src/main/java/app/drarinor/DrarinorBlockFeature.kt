/*
 * Runs a card block as an Elm-style loop. Each action goes through the reducer, which returns a
 * new State and, for GetCard, the Ready phase. The actor handles that phase by fetching the card,
 * and the result comes back as SetCard or ShowBanner. Two system flows also feed in actions: a
 * home refresh sends a silent GetCard, and the loading flow sets the card's hidden flag. Shared
 * preferences keep the last banner dismissal time and the card's order status name.
 */
package app.drarinor

import androidx.core.content.edit
import app.api.CardService
import app.drarinor.DrarinorBlockFeature.Action
import app.drarinor.DrarinorBlockFeature.Action.ChangeHiddenOnFlipState
import app.drarinor.DrarinorBlockFeature.Action.Dismiss
import app.drarinor.DrarinorBlockFeature.Action.GetCard
import app.drarinor.DrarinorBlockFeature.Action.Refresh
import app.drarinor.DrarinorBlockFeature.Action.SetCard
import app.drarinor.DrarinorBlockFeature.Action.ShowBanner
import app.drarinor.DrarinorBlockFeature.Phase
import app.drarinor.DrarinorBlockFeature.State
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import app.storage.SystemChanges
import app.ui.isOlderThanWeek
import com.landedor.entity.card.Card
import com.landedor.entity.throwables.NoCardThrowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class DrarinorBlockFeature(
    cardService: CardService,
    sessionStore: SessionStore,
    systemChanges: SystemChanges
) : ElmFeature<DrarinorBlockFeature.State, DrarinorBlockFeature.Phase, DrarinorBlockFeature.Action, Nothing>(
    initialState = State(),
    reducer = { action, state ->
        when (action) {
            Dismiss -> {
                // Saving the dismissal time lets SetCard keep the banner hidden until that time is
                // more than a week old.
                sessionStore.userDataPrefs.edit {
                    putLong("last_drarinor_showing", System.currentTimeMillis())
                }
                Update(state.copy(isBannerVisible = false))
            }

            is ChangeHiddenOnFlipState -> {
                // With no card loaded, the copy stays null, so the hidden flag is dropped until
                // SetCard reads it again from the loading flow.
                Update(
                    state.copy(
                        card = state.card?.copy(
                            isHidden = action.isHidden
                        )
                    )
                )
            }

            is GetCard -> {
                // The loader is shown only when nothing is displayed yet and this is not a silent refresh
                Update(
                    state.copy(
                        isLoading = !(state.card != null || (action.isRefresh && !state.isError) ||
                                state.isBannerVisible),
                        isError = false
                    ),
                    Phase.Ready
                )
            }

            ShowBanner -> {
                // The error flag changes the next silent refresh. With no card and no banner,
                // GetCard(true) evaluates !(false || (true && false) || false), which is true, so
                // the loader shows.
                Update(state.copy(isError = true, isLoading = false))
            }

            Refresh -> {
                // Only the loader is cleared here; the card, error and banner fields stay as they
                // are.
                Update(state.copy(isLoading = false))
            }

            is SetCard -> {
                val status = action.card?.orderStatus
                // With no card or no order status, a null is written, and SharedPreferences then
                // removes the key.
                sessionStore.userDataPrefs.edit {
                    putString("card_order_available", status?.name)
                }
                // The new card's hidden flag is taken from the loading flow's current value, so it
                // matches the latest flip state.
                val card = action.card?.copy(isHidden = systemChanges.loadingFlow().value)
                val cardVisible = action.card != null
                // Without a card the banner is shown if it was never dismissed or the dismissal is old enough
                val isAddAlertsDisplay =
                    if (!cardVisible) {
                        // A stored 0 means the banner was never dismissed: takeIf gives null, null
                        // != false is true, and the banner shows. A dismissal older than a week
                        // also gives true, while a recent one gives false.
                        sessionStore.userDataPrefs.getLong("last_drarinor_showing", 0L)
                            .takeIf { it != 0L }?.isOlderThanWeek() != false
                    } else {
                        false
                    }
                // A fresh State is built, so the loading and error flags are reset and earlier
                // field values are dropped.
                Update(
                    State(
                        false,
                        false,
                        card = card,
                        isCardVisible = cardVisible,
                        isBannerVisible = isAddAlertsDisplay
                    )
                )
            }
        }
    },
    actor = { phase ->
        when (phase) {
            Phase.Ready -> {
                val result = runCatching {
                    cardService.getCard()
                }

                // A NoCardThrowable becomes an empty card, which may show the banner. Any other
                // failure becomes the error state through ShowBanner.
                val e = result.exceptionOrNull()

                if (e == null) {
                    SideEffect(SetCard(result.getOrNull()))
                } else if (e is NoCardThrowable) {

                    SideEffect(SetCard(null))
                } else {
                    SideEffect(ShowBanner)
                }
            }
        }
    },
    subscriptions = setOf(subscriptions(systemChanges)),
) {

    data class State(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val isBannerVisible: Boolean = false,
        val card: Card? = null,
        val isCardVisible: Boolean = false
    )

    sealed class Action {

        /**
         * Only the home refresh subscription sends isRefresh as true, which lets the loader be
         * skipped when something is already shown.
         */
        data class GetCard(val isRefresh: Boolean = false) : Action()

        object Refresh : Action()

        data class SetCard(val card: Card?) : Action()

        object Dismiss : Action()

        object ShowBanner : Action()

        data class ChangeHiddenOnFlipState(
            val isHidden: Boolean
        ) : Action()

    }

    sealed class Phase {

        object Ready : Phase()

    }

    companion object {

        private fun subscriptions(
            systemChanges: SystemChanges,
        ): Flow<Action> {
            // Every refresh emission becomes a silent GetCard, and every loading value becomes the
            // card's hidden flag.
            val pagingSubscription = systemChanges.refreshHomeFlow()
                .map { GetCard(true) }
            val loadingSubscription = systemChanges.loadingFlow()
                .map { ChangeHiddenOnFlipState(it) }
            return merge(pagingSubscription, loadingSubscription)
        }

    }

}
