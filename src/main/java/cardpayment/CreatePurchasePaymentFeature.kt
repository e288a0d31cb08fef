/*
 * Drives a card-payment form for one purchase as an ELM-style feature. Each Action goes through
 * StateReducer, which returns a new State and at most one Command. CommandHandler turns each
 * Command into a SideEffect carrying a follow-up Action, a Result, or both. Field actions store
 * the raw input with a validity flag, and a valid, changed validity or CVC emits a command that
 * only reports a Result. SubmitPayment sets the loading flag and sends CreatePayment. The handler
 * answers with ResetState, which clears the flag, plus either the payment URL or a mapped error
 * message.
 */
package cardpayment

import app.api.CyneRaApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.ResourceProvider
import app.ui.intOrZero
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import landedor.com.R

class CreatePurchasePaymentFeature(
  reducer: StateReducer,
  commandHandler: CommandHandler,
) : ElmFeature<CreatePurchasePaymentFeature.State, CreatePurchasePaymentFeature.Command, CreatePurchasePaymentFeature.Action, CreatePurchasePaymentFeature.Result>(
  initialState = State(),
  reducer = reducer,
  actor = commandHandler
) {
  /**
   * @property cardValidity must be formatted by the following pattern: "<MM><YY>", for example "1025" represents a card that is valid until 10/2025
   */
  data class State(
    val isCardNumberValid: Boolean = false,
    val isCardValidityValid: Boolean = false,
    val isCvcValid: Boolean = false,
    val isCardHolderNameValid: Boolean = false,
    val cardNumberExtracted: String = "",
    val cardValidity: String = "",
    val cvc: String = "",
    val cardholderName: String = "",
    val isPaymentCreationLoading: Boolean = false,
  )


  sealed interface Action {
    object SubmitPayment : Action
    data class SetCvcValidatedState(val cvc: String) : Action
    object ResetState : Action
    data class ValidateCardHolderName(val name: String) : Action
    data class ValidateCardNumber(val cardNumberExtracted: String) : Action
    data class ValidateCardValidity(
      val validity: String,
      val isCardValidityFilled: Boolean
    ) : Action
  }

  sealed interface Result {
    data class Failure(val message: String) : Result
    object CvcRejected : Result
    object CardValidityRejected : Result
    data class OnPaymentCreated(val paymentUrl: String) : Result
  }

  sealed interface Command {
    object CardValidityRejectedCommand : Command
    object CvcRejectedCommand : Command
    data class CreatePayment(
      val cardNumber: String,
      val cardValidityMonth: Int?,
      val cardValidityYear: Int?,
      val cardCVC: String,
      val cardHolderName: String,
    ) : Command
  }

  class StateReducer(resourceProvider: ResourceProvider) :
    suspend (Action, State) -> Update<State, Command> {
    /**
     * Limits are read from resources once, when the reducer is constructed.
     */
    private val minCardLength = resourceProvider.getInteger(R.integer.min_card_length)
    private val maxValidityDigits =
      resourceProvider.getInteger(R.integer.card_validity_month_max_numbers)
    private val maxValidityMonth = resourceProvider.getInteger(R.integer.max_month_number)
    private val minValidityMonth = resourceProvider.getInteger(R.integer.min_month_number)
    /**
     * Captured once when the reducer is built, as the year modulo 100, so only the last two digits
     * of a card's year are compared.
     */
    private val currentYearLastTwoDigits = Calendar.getInstance().get(Calendar.YEAR).mod(100)
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December,
     * matching the month typed on the card.
     */
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
    private val cvcLength = resourceProvider.getInteger(R.integer.cvc_length)

    override suspend fun invoke(
      action: Action,
      state: State
    ): Update<State, Command> {
      return when (action) {
        is Action.ValidateCardNumber -> {
          // Length is the only check applied to the card number here.
          val isCardNumberValid = action.cardNumberExtracted.length >= minCardLength
          Update(
            state = state.copy(
              isCardNumberValid = isCardNumberValid,
              cardNumberExtracted = action.cardNumberExtracted
            )
          )
        }

        is Action.ValidateCardValidity -> {
          // The month comes from the leading maxValidityDigits characters and the year from the
          // trailing ones; with 2 digits, "1025" splits into month 10 and year 25. For a short
          // input the slices overlap ("1" yields 1 for both), so validity also requires
          // isCardValidityFilled.
          val month = action.validity.take(maxValidityDigits).toIntOrNull().intOrZero()
          val yearStr = action.validity.takeLast(maxValidityDigits).toIntOrNull()
          val isMonthValid = month in minValidityMonth..maxValidityMonth
          // A missing or unparsable year fails; in the current year the month must not have
          // passed yet.
          val isYearValid = yearStr?.toInt()?.let { it > currentYearLastTwoDigits || (it == currentYearLastTwoDigits && month >= currentMonth) } ?: false
          // Compares with the previously stored string, so re-sending the same valid validity does
          // not emit the command again.
          val isCardValidityChanged = state.cardValidity != action.validity
          val newState = state.copy(
            cardValidity = action.validity,
            isCardValidityValid = action.isCardValidityFilled && isMonthValid && isYearValid
          )
          // A command is issued only when the new validity is valid and differs from the stored
          // one; invalid input never emits one.
          Update(
            state = newState,
            cmd =
            if ((newState.isCardValidityValid) && isCardValidityChanged)
              Command.CardValidityRejectedCommand
            else
              null
          )
        }

        is Action.ValidateCardHolderName -> {
          // isBlank treats whitespace-only names as invalid, while the name itself is stored
          // untrimmed.
          val isHolderNameEmpty = action.name.isBlank()
          Update(
            state = state.copy(
              isCardHolderNameValid = !isHolderNameEmpty,
              cardholderName = action.name
            )
          )
        }

        // Only clears the loading flag; the entered fields and their validity flags are kept.
        Action.ResetState -> Update(state = state.copy(isPaymentCreationLoading = false))
        is Action.SubmitPayment -> Update(
          state = state.copy(isPaymentCreationLoading = true),
          cmd = Command.CreatePayment(
            cardNumber = state.cardNumberExtracted.trim().toString(),
            cardValidityMonth = state.cardValidity.take(maxValidityDigits).toIntOrNull(),
            cardValidityYear = state.cardValidity.takeLast(maxValidityDigits).toIntOrNull(),
            cardCVC = state.cvc,
            cardHolderName = state.cardholderName,
          )
        )

        is Action.SetCvcValidatedState -> {
          // The CVC must have exactly cvcLength characters; as with validity, CvcRejectedCommand
          // is emitted only for a valid value that differs from the stored one.
          val isCvcValid = action.cvc.length == cvcLength
          val isCvcChanged = action.cvc != state.cvc
          Update(
            state = state.copy(
              isCvcValid = isCvcValid,
              cvc = action.cvc
            ),
            cmd = if (isCvcValid && isCvcChanged)
                        Command.CvcRejectedCommand
                      else
                        null
          )
        }
      }
    }
  }

  /**
   * Holds the purchase id the payment is created for, and maps thrown errors to the message
   * carried by Result.Failure.
   */
  class CommandHandler(
    private val paymentRepository: CyneRaApi,
    private val purchaseId: String,
    private val errorMapper: ErrorHandler,
  ) : suspend (CoroutineScope, Command) -> SideEffect<Action, Result> {
    /**
     * requireNotNull on a null month or year, and toInt on a non-numeric CVC, both throw; the
     * catch below turns that, like any repository error, into a Failure.
     */
    override suspend operator fun invoke(scope: CoroutineScope, command: Command): SideEffect<Action, Result> = with(command) {
      when (this) {
        is Command.CreatePayment -> try {
          // In the repository's order: the order id, card number, month, year, CVC, holder.
          val paymentUrl = paymentRepository.encryptPurchaseData(
            purchaseId,
            cardNumber,
            requireNotNull(cardValidityMonth),
            requireNotNull(cardValidityYear),
            cardCVC.toInt(),
            cardHolderName,
          )
          // ResetState is returned on success and failure alike, so the loading flag set by
          // SubmitPayment is cleared either way.
          SideEffect(
            msg = Action.ResetState,
            news = Result.OnPaymentCreated(paymentUrl = paymentUrl)
          )
        }
        catch (t: Throwable) {
          SideEffect(
            msg = Action.ResetState,
            news = Result.Failure(
              message = errorMapper.handleError(t)
            )
          )
        }
        // These two commands call nothing; they only surface the matching Result.
        Command.CvcRejectedCommand ->
          SideEffect(
            news = Result.CvcRejected
          )
        Command.CardValidityRejectedCommand ->
          SideEffect(
            news = Result.CardValidityRejected
          )
      }
    }
  }
}
