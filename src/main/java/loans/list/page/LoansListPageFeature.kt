/*
 * Wires the loans list page as an ElmFeature. A subscription observes loans for one status, maps
 * each loan to its presentation and emits SetLoans. LoansListAddButtonReducer then turns that
 * message into State. The actor only returns an empty SideEffect, and the effect and news types
 * are Unit.
 */
package loans.list.page

import app.api.LoanApi
import app.elm.ElmFeature
import app.elm.SideEffect
import app.mapping.LoanMapper
import com.landedor.entity.services.loans.LoanPresentation
import com.landedor.entity.services.loans.LoanStatusPresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class LoansListPageFeature(
    loansApi: LoanApi,
    statusPresentation: LoanStatusPresentation,
    mapper: LoanMapper,
    buttonReducer: LoansListAddButtonReducer,
) : ElmFeature<
        LoansListPageFeature.State,
        Unit,
        LoansListPageFeature.LoansListMessage,
        Unit, >(
    initialState = State(),
    reducer = buttonReducer::invoke,
    actor = { SideEffect() },
    subscriptions = setOf(
        loansNews(
            loansApi = loansApi,
            statusPresentation = statusPresentation,
            mapper = mapper,
        ),
    ),
) {
    // loans is List<Any> because it mixes the button item, the empty-state item and
    // LoanPresentation entries.
    data class State(
        val loans: List<Any> = emptyList(),
    )

    sealed class LoansListMessage {
        data class SetLoans(
            val loans: List<LoanPresentation>,
        ) : LoansListMessage()
    }

    companion object {
        private fun loansNews(
            loansApi: LoanApi,
            statusPresentation: LoanStatusPresentation,
            mapper: LoanMapper,
        ): Flow<LoansListMessage> {
            // Each emission from observeLoans becomes one SetLoans carrying the whole mapped list,
            // so the reducer replaces the list and never appends to it.
            return loansApi
                .observeLoans(statusPresentation)
                .map { loans -> loans.map(mapper::toPresentation) }
                .map { loans -> LoansListMessage.SetLoans(loans) }
        }
    }
}
