/*
 * Lets callers use the fragment as a plain (DetailHistory) -> Unit function that passes each
 * history to showDetailHistoryBottomFragment.
 */
package app.history3

import com.landedor.entity.transactions.DetailHistory

class ShowDetailHistoryReference(private val receiver: HistoryBlockFragment) : (DetailHistory) -> Unit {
    override fun invoke(history: DetailHistory) {
        receiver.showDetailHistoryBottomFragment(history)
    }
}
