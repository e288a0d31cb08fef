/*
 * Models the create-account screen as an Elm-style loop. The reducer turns each Event into a new
 * State and an optional Action, and the actor runs that Action against the account service and
 * answers with follow-up Events and one-shot Effects. Startup dispatches Refresh, which loads the
 * currencies. Selecting a currency enables creation, and Submit creates the account. Dismiss then
 * clears the loading flag, and failures arrive as Effect.Failure messages.
 */
package account.create

import app.api.AccountService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SystemChanges
import com.landedor.entity.Stateful
import com.landedor.entity.account.Currency
import com.landedor.entity.toStateful

class CreateAccountFeature(
  accountService: AccountService,
  errorHandler: ErrorHandler,
  systemChanges: SystemChanges
) : ElmFeature<CreateAccountFeature.State, CreateAccountFeature.Action, CreateAccountFeature.Event, CreateAccountFeature.Effect>(
  initialState = State(currencies = emptyList()),
  initialActions = setOf(Event.Refresh),
  reducer = { event, state ->
    when (event) {
      // The spinner shows only when no currencies are held yet, so a refresh keeps an existing
      // list on screen while it reloads.
      Event.Refresh -> Update(
        state = state.copy(
          isLoading = state.currencies.isEmpty(),
          isErrorVisible = false,
          isCreatingAvailable = false
        ),
        cmd = Action.LoadCurrencies
      )

      is Event.SetCurrencies -> Update(
        state = state.copy(
          isLoading = false,
          isErrorVisible = false,
          isContentVisible = event.list.isNotEmpty(),
          isEmpty = event.list.isEmpty(),
          isCreatingAvailable = false,
          currencies = event.list.toStateful()
        )
      )

      is Event.SelectCurrency -> Update(
        state = state.copy(
          isCreatingAvailable = true,
          currencies = state.currencies.map { it.copy(isSelected = it.item == event.currency) }
        )
      )
      // Takes the first selected entry and passes on its currency string. With no selection, cmd
      // is null and no action is dispatched.
      Event.Submit -> Update(
        state = state.copy(
          isLoading = true
        ),
        cmd = state.currencies
          .firstOrNull { it.isSelected }
          ?.let { Action.CreateAccount(currency = it.item.currency) }
      )

      // Shows the error view only when there is nothing else to show. A failed first load with an
      // empty list shows the error, while a failed reload with three currencies keeps the list
      // visible.
      Event.Retry -> Update(
        state = state.copy(
          isLoading = false,
          isErrorVisible = state.currencies.isEmpty()
        )
      )
      Event.Dismiss -> Update(
        state = state.copy(
          isLoading = false
        )
      )
    }
  },
  actor = { action ->
    when (action) {
      Action.LoadCurrencies -> runCatching {
        // Both calls run in sequence inside runCatching, so if either throws, the result is Retry
        // plus a Failure effect.
        val currencies = accountService.getCurrencies2()
        val networks = accountService.getAccountNetworks()
        val networkCurrencies = networks.map { it.currency }
        // Only currencies that have no account network yet can be created
        currencies.filter { it.currency !in networkCurrencies }
      }.fold(
        onSuccess = { SideEffect(msg = Event.SetCurrencies(list = it)) },
        onFailure = { SideEffect(Event.Retry, Effect.Failure(errorHandler.handleError(it))) }
      )

      is Action.CreateAccount -> runCatching {
        // The returned value is discarded; only success or failure matters. The emit that follows
        // runs only after this call succeeds.
        accountService.getWithdrawalInfo(action.currency)
        systemChanges.depositEvents.emit(Any())
      }.fold(
        onSuccess = { SideEffect(Event.Dismiss, Effect.Success) },
        onFailure = { SideEffect(Event.Dismiss, Effect.Failure(errorHandler.handleError(it))) }
      )
    }
  }
) {

  data class State(
    val isLoading: Boolean = false,
    val isErrorVisible: Boolean = false,
    val isContentVisible: Boolean = false,
    val isEmpty: Boolean = false,
    val isCreatingAvailable: Boolean = false,
    val currencies: List<Stateful<Currency>> = emptyList()
  )

  sealed class Effect {
    object Success : Effect()
    data class Failure(val message: String) : Effect()
  }

  sealed class Event {
    object Submit : Event()
    object Retry : Event()
    object Refresh : Event()
    /**
     * The reducer marks each entry equal to this currency as selected and clears the flag on all
     * the others.
     */
    data class SelectCurrency(val currency: Currency) : Event()
    data class SetCurrencies(val list: List<Currency>) : Event()
    object Dismiss : Event()
  }

  sealed class Action {
    object LoadCurrencies : Action()
    data class CreateAccount(val currency: String) : Action()
  }
}
