/*
 * Drives the deposit screen as an Elm-style loop: the reducer turns each Action and the current
 * State into a new State plus an optional Effect, and the actor runs each Effect against the
 * account service and answers with follow-up Actions and optional Events. Startup sends Load,
 * which fetches the account list and the card-purchase flag. Selecting an account fetches that
 * account's replenishment details unless they are already cached. Fetched details gain currency
 * and method rows, are cached by account id, and are shown only while their account is still
 * selected.
 */
package app.replenishment

import app.api.AccountService
import app.deposit.replenishment.ReplenishmentInfoMapper
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.ResourceProvider
import app.ui.nullIf
import com.landedor.entity.RequisiteData
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.throwables.VerificationThrowable
import com.landedor.replenishment.ReplenishmentInfoPresentation as DepositInfoState
import feature.model.FeatureFlag
import feature.model.FeatureResolver
import landedor.com.R

class ReplenishmentFeature(
    accountService: AccountService,
    errorHandler: ErrorHandler,
    resourceProvider: ResourceProvider,
    replenishmentInfoMapper: ReplenishmentInfoMapper,
    featureResolver: FeatureResolver,
) : ElmFeature<ReplenishmentFeature.State, ReplenishmentFeature.Effect, ReplenishmentFeature.Action, ReplenishmentFeature.Event>(
    initialState = State(),
    initialActions = setOf(Action.Load),
    reducer = { action, state ->
        when (action) {
            is Action.Load -> Update(
                state.copy(isAccountsLoading = true, isError = false, isAddressBlockError = false),
                Effect.LoadAccounts
            )
            is Action.SetAccountsAndToggle -> Update(
                state.copy(
                    isAccountsLoading = false,
                    isPurchaseFromCardEnabled = action.isPurchaseFromCardEnabled,
                    accounts = action.accounts
                )
            )
            is Action.AccountsLoaded -> Update(
                state.copy(
                    isLoading = false,
                    isAccountsLoading = false,
                    isError = state.accounts.isEmpty()
                )
            )
            is Action.ClearVerificationError -> Update(
                state.copy(
                    isLoading = false,
                    isAccountsLoading = false,
                    isAddressBlockError = state.replenishment == null
                )
            )
            is Action.SetVerificationError -> Update(
                state.copy(
                    isLoading = false,
                    neededVerificationLevel = action.level
                )
            )
            is Action.SelectAccount -> {
                // getOrNull turns an out-of-range position into null, so no request is made and
                // the previous name and blocked flag are kept.
                val presentation = state.accounts.getOrNull(action.accountPosition)
                // Cache keys are non-null strings, so a null presentation never counts as cached.
                val isCached = state.cachedReplenishments.keys.any { it == presentation?.accountId }
                // A cached entry lets the screen show details at once; for an uncached account
                // isUnavailable stays false until SetReplenishment arrives.
                val cached = presentation?.accountId?.let { state.cachedReplenishments[it] }
                // Unavailable means the account has neither a deposit address nor requisites.
                val isUnavailable = cached?.let { replenishment ->
                    replenishment.address.isNullOrEmpty() && replenishment.requisites.isNullOrEmpty()
                } ?: false
                // Loading is shown only for a real, uncached account; for a cache hit the cached
                // details are shown directly and no spinner appears.
                val newState = state.copy(
                    isLoading = presentation != null && !isCached,
                    isAddressBlockError = false,
                    neededVerificationLevel = null,
                    isReplenishmentUnavailable = isUnavailable,
                    selectedAccountName = presentation?.title
                        ?: state.selectedAccountName,
                    isSelectedAccountBlocked = presentation?.isBlocked
                        ?: state.isSelectedAccountBlocked,
                    selectedAccountPosition = action.accountPosition,
                    replenishment = if (isCached) cached else null
                )
                // The request carries the account id and currency; nullIf with isCached decides
                // whether it is sent for an account whose details are cached.
                val effect = presentation?.let {
                    Effect.GetAccountReplenishment(it.accountId, it.currency).nullIf { isCached }
                }
                Update(newState, effect)
            }
            is Action.SetReplenishment -> {
                // Each requisite gets two leading rows, currency and replenishment method, whose
                // labels come from string resources; a null requisite list becomes empty.
                val requisites = action.replenishment.requisites
                    ?.map { requisite ->
                        val extraData = arrayOf(
                            RequisiteData(
                                resourceProvider.getString(R.string.currency),
                                requisite.currency
                            ),
                            RequisiteData(
                                resourceProvider.getString(R.string.method_of_replenishment),
                                requisite.type
                            )
                        )
                        // Example: a requisite with data [A, B] ends up with [currency row, method
                        // row, A, B].
                        requisite.copy(data = extraData.asList() + requisite.data)
                    }
                    ?: emptyList()
                // The account id from the request is stamped onto the details so that cached
                // entries can be matched to their account.
                val replenishment = action.replenishment.copy(
                    accountId = action.accountId,
                    requisites = requisites
                )
                // The cache map is mutated in place; copy() keeps the same map instance, so every
                // later State sees the new entry. An entry is added only when no equal value is
                // already among the cached values.
                if (replenishment !in state.cachedReplenishments.values) {
                    state.cachedReplenishments[action.accountId] = replenishment
                }
                // Holds the account id at the selected position, or null when the position is out
                // of range.
                val currentAccountName =
                    state.accounts.getOrNull(state.selectedAccountPosition)?.let {
                        it.accountId
                    }
                // A response for an account that is no longer selected is cached but does not
                // change what is shown.
                if (currentAccountName != action.accountId)
                    Update()
                else {
                    // Computed from the unmapped details; null and empty requisites both count as
                    // missing, so the result matches the mapped list.
                    val isUnavailable = action.replenishment.run {
                        address.isNullOrEmpty() && requisites.isNullOrEmpty()
                    }
                    Update(
                        state.copy(
                            isLoading = false,
                            neededVerificationLevel = null,
                            isReplenishmentUnavailable = isUnavailable,
                            replenishment = replenishment
                        )
                    )
                }
            }
        }
    },
    actor = { effect ->
        when (effect) {
            is Effect.LoadAccounts -> {
                try {
                    // The account list is fetched before the feature flag is resolved; a failure
                    // in either call goes to the catch branch.
                    val accounts = accountService.getAccountList()
                    val isPurchaseFromCardEnabled = featureResolver.resolve(FeatureFlag.PURCHASE_WITH_CARD)
                    SideEffect(
                        Action.SetAccountsAndToggle(accounts, isPurchaseFromCardEnabled),
                    )
                } catch (e: Throwable) {
                    // After a failure AccountsLoaded ends loading and flags an error only when no
                    // accounts were loaded earlier; the Failure event carries the message built by
                    // errorHandler.
                    SideEffect(Action.AccountsLoaded, Event.Failure(errorHandler.handleError(e)))
                }
            }
            is Effect.GetAccountReplenishment -> {
                try {
                    // The mapper receives the raw info together with the currency from the effect;
                    // the account id is passed on so the reducer can check it against the current
                    // selection.
                    SideEffect(
                        Action.SetReplenishment(
                            replenishmentInfoMapper.map(
                                accountService.getReplenishmentInfo(effect.account), effect.currency
                            ), effect.account
                        )
                    )
                } catch (e: Throwable) {
                    // A verification failure records the required KYC level; any other failure
                    // makes ClearVerificationError set the address-block error when no details are
                    // shown. A Failure event is emitted in both cases.
                    SideEffect(
                        if (e is VerificationThrowable)
                            Action.SetVerificationError(e.needKYCLevel)
                        else
                            Action.ClearVerificationError,
                        Event.Failure(errorHandler.handleError(e))
                    )
                }
            }
        }
    }
) {

    // Immutable screen state apart from cachedReplenishments, which is a mutable map shared by all
    // copies; neededVerificationLevel is null when no verification is required.
    data class State(
        val isLoading: Boolean = false,
        val isAccountsLoading: Boolean = false,
        val isError: Boolean = false,
        val isAddressBlockError: Boolean = false,
        val neededVerificationLevel: Int? = null,
        val isReplenishmentUnavailable: Boolean = false,
        val isPurchaseFromCardEnabled: Boolean = false,
        val accounts: List<AccountPresentation> = listOf(),
        val selectedAccountName: String = "",
        val isSelectedAccountBlocked: Boolean = false,
        val selectedAccountPosition: Int = 0,
        val replenishment: DepositInfoState? = null,
        val cachedReplenishments: MutableMap<String, DepositInfoState> = mutableMapOf()
    )

    sealed class Action {
        object Load : Action()
        data class SetAccountsAndToggle(
            val accounts: List<AccountPresentation>,
            val isPurchaseFromCardEnabled: Boolean,
        ) : Action()
        object AccountsLoaded : Action()
        object ClearVerificationError : Action()
        data class SetVerificationError(val level: Int) : Action()
        /**
         * accountPosition indexes into State.accounts and may be out of range.
         */
        data class SelectAccount(val accountPosition: Int) : Action()
        /**
         * accountId names the account that was requested, which may differ from the one now
         * selected.
         */
        data class SetReplenishment(val replenishment: DepositInfoState, val accountId: String) :
            Action()
    }

    sealed class Effect {
        object LoadAccounts : Effect()
        /**
         * account is the account id passed to getReplenishmentInfo; currency goes to the mapper.
         */
        data class GetAccountReplenishment(val account: String, val currency: String) : Effect()
    }

    sealed class Event {
        /**
         * message is the text returned by errorHandler.handleError for the caught throwable.
         */
        data class Failure(val message: String) : Event()
    }

}
