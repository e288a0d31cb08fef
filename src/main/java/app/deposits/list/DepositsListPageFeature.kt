package app.deposits.list

import app.api.DepositService
import app.deposits.list2.DepositsListReducer
import app.elm.ElmFeature
import app.elm.SideEffect
import app.mapping.DepositMapper
import com.landedor.entity.services.deposits.DepositPresentation
import com.landedor.entity.services.deposits.DepositStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One deposits page per status: the list follows the deposits stored for that status, the
 * reducer puts the create-deposit button ahead of them.
 */
class DepositsListPageFeature(
    status: DepositStatus,
    depositService: DepositService,
    reducer: DepositsListReducer,
    mapper: DepositMapper,
) : ElmFeature<DepositsListPageFeature.State, Unit, DepositsListPageFeature.Action, Unit>(
    initialState = State(),
    reducer = reducer,
    actor = { SideEffect() },
    subscriptions = setOf(depositsUpdates(status, depositService, mapper)),
) {
    /**
     * Button, deposits and empty-state rows in display order.
     */
    data class State(
        val deposits: List<Any> = emptyList(),
    ) {
        /**
         * The ids of the listed deposits, in list order, for the detail pager.
         */
        val depositIds: List<Int>
            get() = deposits.filterIsInstance<DepositPresentation>().map { it.id }
    }

    sealed class Action {
        data class SetDeposits(val deposits: List<DepositPresentation>) : Action()
    }

    companion object {
        private fun depositsUpdates(
            status: DepositStatus,
            depositService: DepositService,
            mapper: DepositMapper,
        ): Flow<Action> = depositService
            .observeDeposits(status)
            .map { deposits -> Action.SetDeposits(deposits.map(mapper::toPresentation)) }
    }
}
