/*
 * Shows a block of the user's active loans. It is driven by an ELM-style loop in which actions
 * reach LoadReducer, which returns a new State and sometimes an Effect. LoadLoansWorker turns that
 * Effect into one follow-up Action. Refresh is dispatched once at start and again on every
 * emission of the home refresh flow. Each Refresh yields Effect.Consumed; the worker then loads
 * the loans and answers with SetLoans, Retry or Dismiss, and the reducer folds that answer back
 * into State.
 */
package app.details

import app.api.LoanApi
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.mapping.LoanMapper
import app.storage.ResourceProvider
import app.storage.SystemChanges
import com.landedor.entity.services.loans.LoanPresentation
import com.landedor.entity.services.loans.LoanStatus
import com.landedor.entity.throwables.FeatureDisabledException
import com.landedor.entity.throwables.VerificationThrowable
import feature.model.FeatureFlag
import feature.model.FeatureResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import landedor.com.R

/**
 * Builds the worker from the injected services and wires the reducer, worker and refresh
 * subscription into the feature.
 */
class LoansBlockFeature(
    featureResolver: FeatureResolver,
    loanApi: LoanApi,
    systemChanges: SystemChanges,
    loanMapper: LoanMapper,
    resourceProvider: ResourceProvider,

    ) : ElmFeature<LoansBlockFeature.State, LoansBlockFeature.Effect, LoansBlockFeature.Action, Nothing>(
    initialState = State(),
    initialActions = setOf(Action.Refresh),
    reducer = LoadReducer::invoke,
    actor = LoadLoansWorker(
        featureResolver = featureResolver,
        loanApi = loanApi,
        loanMapper = loanMapper,
        resources = resourceProvider,
    )::invoke,
    subscriptions = setOf(
        ActionFlow(systemChanges.refreshHomeFlow())
    )
) {
    /**
     * The flags are not exclusive: after Refresh with loans already shown, loans stays filled
     * while isError and isEmpty are cleared.
     */
    data class State(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val isEmpty: Boolean = false,
        val loans: List<LoanPresentation> = emptyList(),
        val isFeatureEnabled: Boolean = true,
    )

    sealed class Action {
        object Retry : Action()
        object Dismiss : Action()
        data class SetLoans(val loans: List<LoanPresentation>) : Action()
        object Refresh : Action()
    }

    sealed class Effect {
        object Consumed : Effect()
    }

    /**
     * Pure state transitions, apart from the pause in Retry; Refresh is the only action that
     * produces an effect.
     */
    private object LoadReducer {
        suspend operator fun invoke(
            action: Action,
            state: State,
        ): Update<State, Effect> {
            return when (action) {
                is Action.SetLoans -> {
                    // Builds a fresh State rather than copying, so a block hidden by Dismiss
                    // becomes enabled again when loans arrive.
                    Update(
                        State(
                            loans = action.loans,
                            isEmpty = action.loans.isEmpty(),
                            isLoading = false,
                            isError = false,
                            isFeatureEnabled = true
                        )
                    )
                }
                Action.Retry -> {
                    // Suspends for 500 ms before the error state is published.
                    delay(500L)
                    Update(
                        state.copy(
                            isLoading = false,
                            isError = true,
                            isEmpty = false
                        )
                    )
                }

                Action.Dismiss -> Update(state.copy(isFeatureEnabled = false, isError = false, isLoading = false, isEmpty = false))
                // The loading flag is raised only when nothing is shown yet. With two loans
                // displayed, isLoading stays false and the old list remains visible until SetLoans
                // replaces it.
                Action.Refresh -> Update(
                    state.copy(isLoading = state.loans.isEmpty(), isError = false, isEmpty = false),
                    Effect.Consumed
                )
            }
        }
    }

    private class LoadLoansWorker(
        private val featureResolver: FeatureResolver,
        private val loanApi: LoanApi,
        private val resources: ResourceProvider,
        private val loanMapper: LoanMapper,
    ) {
        suspend operator fun invoke(scope: CoroutineScope, effect: Effect): SideEffect<Action, Nothing> {
            return when (effect) {
                Effect.Consumed -> effect.handleConsumed()
            }
        }

        private suspend fun Effect.handleConsumed(): SideEffect<Action, Nothing> {
            val loansPresentation = runCatching {
                // A disabled flag is thrown so that it goes through the same failure path as API
                // errors and ends in Dismiss.
                if (featureResolver.resolve(FeatureFlag.LOANS).not()) throw FeatureDisabledException
                // Keeps only ACTIVE loans in API order and caps them at a count from resources.
                // With a limit of 3 and five active loans, the first three are mapped.
                loanApi.getLoans()
                    .filter { it.status == LoanStatus.ACTIVE }
                    .take(resources.getInteger(R.integer.home_page_amount_of_displayed_loans))
                    .map { loan -> loanMapper.toPresentation(loan) }
            }
            // Feature-disabled and verification failures hide the block. Any other failure becomes
            // Retry, which shows the error view.
            return loansPresentation.fold(
                onSuccess = { SideEffect(Action.SetLoans(loans = it)) },
                onFailure = {
                    val action = when (it) {
                        is FeatureDisabledException,
                        is VerificationThrowable,
                        -> Action.Dismiss

                        else -> Action.Retry
                    }
                    SideEffect(action)
                }
            )
        }
    }

    // Turns every refresh signal into a Refresh action
    private class ActionFlow(val upstream: Flow<Any>) : Flow<Action> {
        /**
         * Emits one Refresh for each upstream value and ignores the value itself.
         */
        override suspend fun collect(collector: FlowCollector<Action>) {
            upstream.collect { collector.emit(Action.Refresh) }
        }
    }
}
