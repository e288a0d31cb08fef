/*
 * Reducer that turns SetDeposits into a new list state, always headed by a create-deposit button
 * row; an empty deposit list yields just that button followed by the empty-state marker.
 */
package app.deposits.list2

import app.deposits.common.EmptyStateItem
import app.deposits.list.DepositsListPageFeature.Action
import app.deposits.list.DepositsListPageFeature.State
import app.elm.Update
import app.storage.ResourceProvider
import app.ui.adapters.ButtonItem
import landedor.com.R

class DepositsListReducer(resourceProvider: ResourceProvider): suspend (Action, State) -> Update<State, Unit> {

    /**
     * The text is resolved once, at construction, and the same ButtonItem is reused in every
     * state.
     */
    val title = ButtonItem(resourceProvider.getString(R.string.create_deposit))

    override suspend fun invoke(action: Action, state: State): Update<State, Unit> = when(action) {
        is Action.SetDeposits -> {
            val list = if(action.deposits.isEmpty()) {
                listOf(title, EmptyStateItem)
            } else {
                // The list is copied first so inserting the button does not change
                // action.deposits; for example, 3 deposits give 4 items with the button at index
                // 0.
                ArrayList<Any>(action.deposits).apply { add(0, title) }
            }
            val newState = State(list)
            Update(newState)
        }
    }
}
