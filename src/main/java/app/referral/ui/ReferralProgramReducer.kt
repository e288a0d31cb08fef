/*
 * Turns each action of the referral program screen into a new state plus an optional command.
 * Loading actions raise a loading flag, clear its error flag and emit a Load command. Result
 * actions store the data and lower the flags. Period changes and statistic retries all go through
 * loadStatistics, so they reload only the statistic part.
 */
package app.referral.ui

import android.text.SpannableString
import app.common.ui.PeriodConverter
import app.elm.Update
import app.referral.ui.ReferralProgramContract.Action
import app.referral.ui.ReferralProgramContract.Command
import app.referral.ui.ReferralProgramContract.Effect
import app.referral.ui.ReferralProgramContract.State
import app.storage.ResourceProvider
import com.landedor.entity.filters.FromBefore
import landedor.com.R

/**
 * Reducer of the referral program screen. Screen-only actions (link, info, picker, inviter) keep
 * the state and come back to the screen as news.
 */
class ReferralProgramReducer(
    private val resources: ResourceProvider,
    private val periodConverter: PeriodConverter,
) : suspend (Action, State) -> Update<State, Command> {

    /**
     * Full reload and statistic reload are tracked by separate flag pairs. Empty and Error each
     * touch only their own pair, while Loaded clears both pairs because it carries settings and
     * statistic together.
     */
    override suspend fun invoke(action: Action, state: State): Update<State, Command> = when (action) {
        is Action.Retry -> Update(
            state.copy(isLoading = true, hasError = false),
            Command.Load.LoadAll(state.period)
        )
        is Action.Loaded -> Update(
            state.copy(
                isLoading = false,
                hasError = false,
                referralSettings = action.settings,
                statistic = action.statistic,
                isStatisticLoading = false,
                hasStatisticError = false
            )
        )
        is Action.Empty -> Update(state.copy(isLoading = false, hasError = true))
        is Action.StatisticsLoaded -> Update(
            state.copy(isStatisticLoading = false, hasStatisticError = false, statistic = action.statistic)
        )
        is Action.Error -> Update(state.copy(isStatisticLoading = false, hasStatisticError = true))
        is Action.RetryReferralsCountStatistic, is Action.RetryAccruals -> loadStatistics(state, state.period)
        is Action.FilterChanged -> loadStatistics(state, action.fromBefore)
        is Action.Reset -> loadStatistics(state, null)
        is Action.PointSelected -> {
            // The held point's date and referrals count, e.g. "3 referrals on 01.02.2021".
            val point = state.statistic?.referrals?.getOrNull(action.point)
            // getOrNull makes an out-of-range index harmless: with three chart points,
            // PointSelected(5) finds nothing and sets the text to null, the same result as
            // PointCleared.
            Update(state.copy(specifyDateReferralsCount = point?.let {
                SpannableString(
                    resources.getFormattedString(
                        R.string.referrals_program_referrals_count_in_specific_date,
                        it.value.toInt(),
                        it.pointerInfo
                    )
                )
            }))
        }
        is Action.PointCleared -> Update(state.copy(specifyDateReferralsCount = null))
        is Action.ReferralLinkClicked -> show(Effect.CopyLink(action.link))
        is Action.ReferralLinkShareClicked -> show(Effect.ShareLink(
            resources.getFormattedString(R.string.referral_link, state.referralSettings?.key.orEmpty())
        ))
        is Action.InfoAboutReferralLinkClicked -> show(Effect.ShowLinkInfo)
        is Action.MoreDetailsClicked -> show(Effect.ShowReferralHelp)
        is Action.OpenSetReferrerScreen -> show(Effect.OpenSetReferrer)
        is Action.PeriodPickerClicked -> show(Effect.OpenPeriodPicker(state.period?.period))
    }

    /**
     * Wraps the effect in Command.Show, which the contract's actor passes straight to the screen
     * as news; no state is given here.
     */
    private fun show(effect: Effect) = Update<State, Command>(cmd = Command.Show(effect))

    // A new period (or a retry) drops the held point and reloads only the statistic.
    private fun loadStatistics(state: State, period: FromBefore?) = Update<State, Command>(
        state.copy(
            period = period,
            isStatisticLoading = true,
            hasStatisticError = false,
            specifyDateReferralsCount = null
        ),
        Command.Load.LoadStatistics(period)
    )
}
