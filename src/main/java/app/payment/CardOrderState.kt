/*
 * Holds observable card-order info, which is null until set, plus a stream of one-off commands.
 */
package app.payment

import com.landedor.entity.card.CardOrderInfoPresentation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CardOrderState {
    val orderInfoState = MutableStateFlow<CardOrderInfoPresentation?>(null)
    val orderInfo: StateFlow<CardOrderInfoPresentation?> get() = orderInfoState.asStateFlow()

    /**
     * This flow has no replay or buffer. An emit waits for the current collectors, and it is
     * dropped when there are none.
     */
    val commands = MutableSharedFlow<Any>()
}
