/*
 * Wires the deposits home block as an ElmFeature that starts in the default State and dispatches
 * Load once. Each refresh-home emission becomes another Load through DepositsActionFlow. The
 * reducer answers Load with Effect.NoEffect, its only effect. The loader ignores the effect value,
 * fetches deposits, and replies with SetDeposits, Failed or Unavailable, which the reducer folds
 * back into State.
 */
package deposits

import app.api.DepositService
import app.elm.ElmFeature
import app.mapping.DepositMapper
import app.storage.ResourceProvider
import app.storage.SystemChanges
import com.landedor.entity.services.deposits.DepositPresentation
import feature.model.FeatureResolver

class DepositsBlockFeature(
    resolver: FeatureResolver,
    depositService: DepositService,
    systemChanges: SystemChanges,
    mapper: DepositMapper,
    resources: ResourceProvider
) : ElmFeature<DepositsBlockFeature.State, DepositsBlockFeature.Effect, DepositsBlockFeature.Action, Nothing>(
    initialState = State(),
    initialActions = setOf(Action.Load),
    reducer = DepositsBlockFeatureReducer(),
    actor = DepositsBlockFeatureLoader(resolver, depositService, mapper, resources),
    subscriptions = setOf(DepositsActionFlow(systemChanges.refreshHomeFlow()))
) {
    /**
     * allDepositIds mirrors displayedDeposits' ids; a non-empty list suppresses the loading flag
     * on later Loads.
     */
    data class State(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val isEmpty: Boolean = false,
        val displayedDeposits: List<DepositPresentation> = emptyList(),
        val allDepositIds: List<Int> = emptyList(),
        val isFeatureEnabled: Boolean = true,
    )

    sealed class Effect {
        object NoEffect : Effect()
    }

    sealed class Action {
        data class SetDeposits(val deposits: List<DepositPresentation>) : Action()
        object Unavailable : Action()
        object Load : Action()
        object Failed : Action()
    }
}
