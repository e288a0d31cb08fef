/*
 * Runs the block's one side effect for any effect value. It checks the DEPOSITS flag, fetches
 * deposits, keeps the ACTIVE ones and maps them for display. It caps the result at a resource
 * integer. Errors become actions instead of escaping: disabled or verification errors give
 * Unavailable, and anything else gives Failed.
 */
package deposits

import app.api.DepositService
import app.elm.SideEffect
import app.mapping.DepositMapper
import app.storage.ResourceProvider
import com.landedor.entity.services.deposits.DepositStatus
import com.landedor.entity.throwables.FeatureDisabledException
import com.landedor.entity.throwables.VerificationThrowable
import feature.model.FeatureFlag
import feature.model.FeatureResolver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import deposits.DepositsBlockFeature.Action
import deposits.DepositsBlockFeature.Effect
import landedor.com.R

class DepositsBlockFeatureLoader(
    private val resolver: FeatureResolver,
    private val depositService: DepositService,
    private val mapper: DepositMapper,
    private val resources: ResourceProvider,
) : suspend (CoroutineScope, Effect) -> SideEffect<Action, Nothing> {
    override suspend operator fun invoke(scope: CoroutineScope, effect: Effect): SideEffect<Action, Nothing> {
        return try {
            // Throwing sends a disabled flag through the catch block, where it becomes
            // Unavailable.
            if (!resolver.resolve(FeatureFlag.DEPOSITS)) throw FeatureDisabledException
            val deposits = depositService.getDeposits()
            val active = deposits.filter { it.status == DepositStatus.ACTIVE }
            val mapped = active.map(mapper::toPresentation)
            // With the integer at 3 and five active deposits, only the first three are sent;
            // shorter lists pass whole.
            val amount = resources.getInteger(R.integer.home_page_amount_of_displayed_deposits)
            SideEffect(Action.SetDeposits(mapped.take(amount)))
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled load stops instead of reporting Failed.
            if (e is CancellationException) throw e
            val action =
                if (e is FeatureDisabledException ||
                    e is VerificationThrowable
                ) Action.Unavailable else Action.Failed
            SideEffect(action)
        }
    }
}
