/*
 * Turns referral-screen load commands into follow-up actions and one-off effects using the user
 * API. A full load fetches settings, then statistics in the provided scope's context, mapped
 * through the mapper. A statistics reload fetches and maps only the statistics. Failures other
 * than cancellation yield an empty action on a full load, or an error action plus a message on a
 * reload.
 */
package app.referral.ui

import app.api.UserApi
import app.common.ui.ScopeProvider
import app.dialog.ErrorHandler
import app.elm.SideEffect as Next
import app.referral.ui.ReferralProgramContract.Action
import app.referral.ui.ReferralProgramContract.Command.Load as Effect
import app.referral.ui.ReferralProgramContract.Effect as News
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ui.referrals.ReferralsStatisticMapper

class ReferralHandler(
    private val referralService: UserApi,
    private val statisticsStore: ReferralsStatisticMapper,
    private val errorMapper: ErrorHandler,
    private val dispatchers: ScopeProvider
) : suspend (CoroutineScope, Effect) -> Next<Action, News> {
    /**
     * The scope argument is ignored, so the result depends only on the command.
     */
    override suspend fun invoke(scope: CoroutineScope, effect: Effect): Next<Action, News> = handleAction(effect)

    suspend fun handleAction(effect: Effect): Next<Action, News> {
        return when (effect) {
            is Effect.LoadAll -> {
                try {
                    val settings = referralService.getReferralSettings()
                    // Statistics are requested only after settings return, so a failure fetching
                    // settings skips this call.
                    val statistics = withContext(dispatchers.scope.coroutineContext) {
                        statisticsStore.map(referralService.getReferralsStatistics(effect.period))
                    }

                    Next(Action.Loaded(settings, statistics))
                } catch (ex: Throwable) {
                    // Rethrowing cancellation lets the coroutine stop instead of emitting a
                    // result.
                    if (ex is CancellationException) throw ex
                    Next(Action.Empty)
                }
            }
            is Effect.LoadStatistics -> {
                try {
                    Next(Action.StatisticsLoaded(statisticsStore.map(referralService.getReferralsStatistics(effect.period))))
                } catch (ex: Throwable) {
                    if (ex is CancellationException) throw ex
                    // Unlike the full load, a failed reload also shows the message built by the
                    // error handler.
                    Next(Action.Error, News.ShowMessage(errorMapper.handleError(ex)))
                }
            }
        }
    }
}
