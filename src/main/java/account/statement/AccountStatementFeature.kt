/*
 * Runs an account statement export screen in Elm style: a reducer turns each Action into a new
 * immutable State, and an actor performs the single Effect, a service request for an export link.
 * Choosing a period, a custom date range, a format or an account only rewrites State. Generate
 * reads the flagged format, the selected range and the account, sets the loading flag and emits
 * GetStatement. The actor answers with Done or Failed, which clear loading, paired with a Result
 * whose message is meant for the UI.
 */
package account.statement

import app.api.AccountService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.ResourceProvider
import utils.mutateCopy
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.filters.FromBefore
import export.ExportFormat
import export.Period2 as Period
import export.PeriodPresentation
import java.util.Locale
import landedor.com.R

/**
 * The start state flags the sixty-day period and PDF, and builds selectedRange from that same
 * sixty-day period so the range and the flagged entry agree from the start.
 */
class AccountStatementFeature(
    errorHandler: ErrorHandler,
    accountService: AccountService,
    presentation: AccountPresentation,
    resourceProvider: ResourceProvider,
) : ElmFeature<AccountStatementFeature.State,
        AccountStatementFeature.Effect,
        AccountStatementFeature.Action,
        AccountStatementFeature.Result>(
    initialState = State(
        periods = listOf(
            Stateful(PeriodPresentation(
                resourceProvider.getString(R.string.two_month),
                Period.LastSixtyDays),
                isSelected = true
            ),
            Stateful(PeriodPresentation(
                resourceProvider.getString(R.string.month).lowercase(Locale.getDefault()),
                Period.LastThirtyDays),
                isSelected = false
            ),
            Stateful(PeriodPresentation(
                resourceProvider.getString(R.string.two_week),
                Period.LastTwoWeeks),
                isSelected = false
            )
        ),
        formats = listOf(
            Stateful(
                ExportFormat.PDF,
                isSelected = true
            ), Stateful(
                ExportFormat.CSV,
                isSelected = false
            )
        ),
        selectedRange = Period.LastSixtyDays.toFilter(),
        selectedAccount = presentation
    ),
    reducer = { action, state ->
        when (action) {
            is Action.SelectPeriod -> {
                // Only entries equal to the chosen period are flagged. The range is built from the
                // action itself, so a period missing from the list still changes the range while
                // no entry is flagged.
                Update(
                    state = state.copy(
                        periods = state.periods.map { period ->
                            period.copy(isSelected = period.item.period == action.period)
                        },
                        selectedRange = action.period.toFilter()
                    )
                )
            }
            is Action.SelectFormat -> {
                // This only moves the flag; the format is read back when Generate runs.
                Update(
                    state = state.copy(
                        formats = state.formats.map { format ->
                            format.copy(isSelected = format.item == action.format)
                        }
                    )
                )
            }
            is Action.SelectDateRange -> {
                // Every existing entry is unflagged so that the new custom entry is the only
                // selected one.
                val customPeriods = state.periods.map { it.copy(isSelected = false) }
                val period = Period.CustomPeriod(action.from, action.to)
                // The label is the filter's pretty date range, or an empty string if that call
                // returns null.
                val customItem = Stateful(
                    PeriodPresentation(period.toFilter().getPrettyDateRange(
                        resourceProvider.getResources()
                    ) ?: "", period),
                    isSelected = true
                )
                // A custom entry is only ever inserted at index 0, so checking the first entry is
                // enough to find an earlier custom pick.
                Update(
                    state = state.copy(
                        /* Remove previous */
                        periods = if (customPeriods.firstOrNull()?.item?.period is Period.CustomPeriod) {
                            // Replacing the old custom entry keeps at most one in the list: three
                            // presets plus a custom entry stay four entries after another range
                            // pick.
                            customPeriods.mutateCopy { removeAt(0); add(0, customItem) }
                        } else {
                            // With no custom entry yet, the list grows by one, e.g. from three
                            // presets to four entries.
                            customPeriods.mutateCopy { add(0, customItem) }
                        },
                        selectedRange = period.toFilter()
                    )
                )
            }
            is Action.SelectAccount -> {
                Update(
                    state = state.copy(
                        selectedAccount = action.account
                    )
                )
            }
            is Action.Generate -> {
                // This takes the first flagged format; if no format is flagged the result is null.
                val format = state.formats.find { it.isSelected }
                if (format == null) {
                    // With no flagged format there is nothing to request, so loading is not set
                    // and no effect is sent.
                    Update()
                } else {
                    // isError is cleared here so that an earlier failure is not shown while the
                    // new request is running. The effect captures the range, the account id and
                    // the format as they are at this moment.
                    Update(
                        state = state.copy(
                            isLoading = true,
                            isError = false
                        ),
                        cmd = Effect.GetStatement(
                            state.selectedRange,
                            state.selectedAccount.accountId,
                            format.item
                        )
                    )
                }
            }
            is Action.Done -> Update(state = state.copy(isLoading = false))
            is Action.Failed -> Update(state = state.copy(isLoading = false, isError = true))
        }
    },
    actor = { effect ->
        when (effect) {
            is Effect.GetStatement -> {
                // runCatching turns any exception from the service into onFailure, so this branch
                // always yields a SideEffect. A null link is reported as success using the
                // localized success string.
                runCatching {
                    // The format is sent as its name, lowercased with the default locale.
                    accountService.getExportLink(
                        effect.account, effect.period, effect.format.name.lowercase(Locale.getDefault())
                    )
                }.fold(
                    onSuccess = { link ->
                        SideEffect(
                            Action.Done,
                            Result.Success(link ?: resourceProvider.getString(R.string.success))
                        )
                    },
                    onFailure = { e ->
                        SideEffect(Action.Failed, Result.Failure(errorHandler.handleError(e)))
                    }
                )
            }
        }
    }
) {
    // isLoading is true from Generate until Done or Failed. isError is set only by Failed and
    // cleared by the next Generate.
    data class State(
        val isLoading: Boolean,
        val isError: Boolean,
        val periods: List<Stateful<PeriodPresentation>>,
        val formats: List<Stateful<ExportFormat>>,
        val selectedRange: FromBefore,
        val selectedAccount: AccountPresentation
    ) {
        // Idle state: neither loading nor failed
        constructor(
            periods: List<Stateful<PeriodPresentation>>,
            formats: List<Stateful<ExportFormat>>,
            selectedRange: FromBefore,
            selectedAccount: AccountPresentation
        ) : this(false, false, periods, formats, selectedRange, selectedAccount)
    }

    // Select actions and Generate come from the UI; Done and Failed come only from the actor.
    sealed class Action {
        data class SelectPeriod(val period: Period): Action()
        /**
         * from and to go unchanged into a CustomPeriod.
         */
        data class SelectDateRange(val from: Long, val to: Long): Action()
        data class SelectFormat(val format: ExportFormat): Action()
        data class SelectAccount(val account: AccountPresentation): Action()
        object Generate: Action()
        object Done: Action()
        object Failed: Action()
    }

    sealed class Effect {
        /**
         * account holds the accountId of the selected account, not the whole presentation.
         */
        data class GetStatement(
            val period: FromBefore,
            val account: String,
            val format: ExportFormat
        ): Effect()
    }

    // The Failure message is whatever errorHandler.handleError returns for the exception.
    sealed class Result {
        data class Success(val message: String): Result()
        data class Failure(val message: String): Result()
    }
}
