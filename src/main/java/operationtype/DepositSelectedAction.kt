package operationtype

import com.landedor.entity.filters.OperationType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The operation-type sheet's deposit row (the shared FragmentClickListener's kind 22, launched in
 * the sheet's lifecycle scope): toggles the deposit filter, as the sheet's own rows do.
 */
class DepositSelectedAction(
    private val fragment: OperationTypeBottomFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.toggleOperationType(OperationType.DEPOSIT)
    }
}
