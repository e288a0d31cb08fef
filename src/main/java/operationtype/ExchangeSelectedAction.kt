package operationtype

import com.landedor.entity.filters.OperationType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The operation-type sheet's exchange row (the shared ClickDispatcher's kind 23, launched in the
 * sheet's lifecycle scope before the sheet closes): toggles the exchange filter, as the sheet's own
 * rows do.
 */
class ExchangeSelectedAction(
    private val fragment: OperationTypeBottomFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.toggleOperationType(OperationType.EXCHANGE)
    }
}
