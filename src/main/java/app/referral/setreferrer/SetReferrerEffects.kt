/*
 * Runs the set-referrer side effect. It sends the code to the user API and returns a result that
 * clears loading and reports either success with the code or a failure message.
 */
package app.referral.setreferrer

import app.api.UserApi
import app.elm.SideEffect as EffectResult
import app.referral.setreferrer.SetReferrerFeature.Action
import app.referral.setreferrer.SetReferrerFeature.Event
import app.referral.setreferrer.SetReferrerFeature.Event.OnReferrerSet
import app.referral.setreferrer.SetReferrerFeature.SetReferrer
import com.landedor.entity.throwables.DefaultThrowable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class SetReferrerEffects(private val repository: UserApi) :
    suspend (CoroutineScope, SetReferrer) -> EffectResult<Action, Event> {
    /**
     * Any Throwable other than cancellation is caught and becomes a result.
     */
    override suspend operator fun invoke(scope: CoroutineScope, deps: SetReferrer): EffectResult<Action, Event> {
        // Loading is cleared whether the request succeeds or not.
        return try {
            repository.setReferral(deps.code)
            EffectResult(Action.ActionClear, OnReferrerSet(deps.code))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it keeps propagating instead of being reported as a
            // failure event.
            throw e
        } catch (e: Throwable) {
            // The message is a DefaultThrowable's errorMessage when that is non-null, and
            // otherwise the exception's own message, which may also be null.
            EffectResult(Action.ActionClear, Event.Failure((e as? DefaultThrowable)?.errorMessage ?: e.message))
        }
    }
}
