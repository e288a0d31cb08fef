package app.referral.ui

import android.text.Spannable
import app.common.ui.PeriodConverter
import app.elm.ElmFeature
import app.elm.SideEffect
import com.landedor.entity.filters.FromBefore
import com.landedor.entity.filters.Period
import com.landedor.entity.user.ReferralSettings
import presentation.referral.ReferralsStatisticPresentation

/**
 * Store of the referral program screen: the referral settings (link, inviter) and the referral
 * statistic (referrals chart and accruals) for the chosen period. It starts by loading both.
 * The period comes from the picker already converted, so periodConverter is not needed here.
 */
class ReferralProgramContract(
    periodConverter: PeriodConverter,
    reducer: ReferralProgramReducer,
    handler: ReferralHandler,
) : ElmFeature<ReferralProgramContract.State, ReferralProgramContract.Command, ReferralProgramContract.Action, ReferralProgramContract.Effect>(
    initialState = State(),
    initialActions = setOf(Action.Retry),
    reducer = reducer,
    actor = { command ->
        when (command) {
            is Command.Load -> handler(this, command)
            is Command.Show -> SideEffect(news = command.effect)
        }
    },
) {

    val state: State get() = getState()

    fun dispatch(action: Action) = accept(action)

    /**
     * period is null for the whole time; specifyDateReferralsCount is the text for the chart
     * point being held.
     */
    data class State(
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val referralSettings: ReferralSettings? = null,
        val statistic: ReferralsStatisticPresentation? = null,
        val isStatisticLoading: Boolean = false,
        val hasStatisticError: Boolean = false,
        val period: FromBefore? = null,
        val specifyDateReferralsCount: Spannable? = null,
    ) {
        val referralsCount: Int? get() = statistic?.count

        val hasReferrer: Boolean get() = !referralSettings?.ref.isNullOrEmpty()

        val isPeriodSelected: Boolean get() = period != null

        val hasAccruals: Boolean get() = !statistic?.accrualsInfo.isNullOrEmpty()

        val isChartBlockVisible: Boolean
            get() = !isStatisticLoading && !hasStatisticError && !statistic?.referrals.isNullOrEmpty()

        /**
         * Nothing was ever accrued: no accruals over the whole time.
         */
        fun isFullyEmpty(): Boolean = !isPeriodSelected && !hasAccruals
    }

    sealed class Action {
        object Retry : Action()
        data class Loaded(
            val settings: ReferralSettings,
            val statistic: ReferralsStatisticPresentation
        ) : Action()
        object Empty : Action()
        data class StatisticsLoaded(val statistic: ReferralsStatisticPresentation) : Action()
        object Error : Action()
        object RetryReferralsCountStatistic : Action()
        object RetryAccruals : Action()
        data class FilterChanged(val fromBefore: FromBefore) : Action()
        object Reset : Action()
        data class PointSelected(val point: Int) : Action()
        object PointCleared : Action()
        data class ReferralLinkClicked(val link: String) : Action()
        object ReferralLinkShareClicked : Action()
        object InfoAboutReferralLinkClicked : Action()
        object MoreDetailsClicked : Action()
        object OpenSetReferrerScreen : Action()
        object PeriodPickerClicked : Action()
    }

    /**
     * News for the screen.
     */
    sealed class Effect {
        data class ShowMessage(val message: String) : Effect()
        data class CopyLink(val link: String) : Effect()
        data class ShareLink(val link: String) : Effect()
        object ShowLinkInfo : Effect()
        object ShowReferralHelp : Effect()
        object OpenSetReferrer : Effect()
        data class OpenPeriodPicker(val period: Period?) : Effect()
    }

    /**
     * Load goes to ReferralHandler; Show hands news straight to the screen.
     */
    sealed class Command {
        sealed class Load : Command() {
            data class LoadAll(val period: FromBefore?) : Load()
            data class LoadStatistics(val period: FromBefore?) : Load()
        }
        data class Show(val effect: Effect) : Command()
    }

    companion object
}
