/*
 * Reducer that turns a SetLoans message into new list state, always putting a create-loan button
 * first. With no loans, the list is the button followed by an empty-state item. Otherwise, the
 * button comes before the loans.
 */
package loans.list.page

import app.deposits.common.EmptyStateItem
import app.elm.Update
import app.storage.ResourceProvider
import app.ui.adapters.ButtonItem
import loans.list.page.LoansListPageFeature.LoansListMessage
import loans.list.page.LoansListPageFeature.State
import landedor.com.R

internal class LoansListAddButtonReducer(
    resourceProvider: ResourceProvider,
) {
    /**
     * Built once per reducer, so the label string is read at construction and the same item is
     * reused in every update.
     */
    val createLoanItem = ButtonItem(
        text = resourceProvider.getString(R.string.create_loan)
    )

    suspend operator fun invoke(
        message: LoansListMessage,
        state: State,
    ) = when (message) {
        is LoansListMessage.SetLoans -> {
            val data = if (message.loans.isEmpty()) {
                listOf(
                    createLoanItem,
                    EmptyStateItem,
                )
            } else {
                // Copies into a mutable List<Any> so that a ButtonItem can sit at index 0; for
                // example, loans [A, B] become [button, A, B].
                message.loans.toMutableList<Any>().apply {
                    add(0, createLoanItem)
                }
            }
            Update<State, Unit>(
                state.copy(
                    loans = data,
                )
            )
        }
    }
}
