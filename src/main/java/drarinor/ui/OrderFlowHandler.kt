/*
 * Executes the commands produced by FeatureActionHandler and turns each outcome into a SideEffect:
 * a follow-up action fed back to the reducer and, where needed, a one-off PurchaseEffect for the
 * screen. LoadInfo fetches and maps the purchase info, Info fetches a quote, Submit creates an
 * order, and the two pick commands pass currency lists straight through as effects. A failure in
 * any of the three API branches is caught, turned into a message by the ErrorHandler, and reported
 * as an Error effect together with an action that resets the state.
 */
package drarinor.ui

import com.landedor.entity.enums.CardType
import com.landedor.entity.throwables.VerificationThrowable
import app.api.CyneRaApi
import app.dialog.ErrorHandler
import app.elm.SideEffect
import app.ui.CommonUtils
import app.purchase.order.PurchaseOrderDTO
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseAction
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseCommand
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseEffect
import mappers.PurchaseInfoMapper
import mappers.PurchaseOrderMapper

class OrderFlowHandler(
  private val infoMapper: PurchaseInfoMapper,
  private val api: CyneRaApi,
  private val errorHandler: ErrorHandler,
  private val orderMapper: PurchaseOrderMapper
) {

  suspend operator fun invoke(
    command: PurchaseCommand
  ): SideEffect<PurchaseAction, PurchaseEffect> {
    return when (command) {
      // A VerificationThrowable becomes VerificationError with its message and required KYC level,
      // so the reducer marks the need for verification instead of a plain load error; both cases
      // still emit the Error effect.
      PurchaseCommand.LoadInfo -> try {
        val info = infoMapper.map(api.getCyneRaInfo())
        SideEffect(PurchaseAction.FromCurrencyChanged(info))
      } catch (throwable: Throwable) {
        SideEffect(
          if (throwable is VerificationThrowable) {
            PurchaseAction.VerificationError(throwable.mess, throwable.needKYCLevel)
          } else {
            PurchaseAction.LoadError
          },
          PurchaseEffect.Error(errorHandler.handleError(throwable))
        )
      }

      is PurchaseCommand.Info -> try {
        val response =
          api.calculateCyneRa(command.from, command.to, command.amount)
        SideEffect(PurchaseAction.Calculated(response))
      } catch (throwable: Throwable) {
        val message = errorHandler.handleError(throwable)
        SideEffect(PurchaseAction.Noop, PurchaseEffect.Error(message))
      }

      is PurchaseCommand.Submit -> try {
        // The card type is fixed to VISAMC, and the rate is formatted from the response's own
        // currencies rather than from the request's.
        val r = api.createPurchaseOrder(command.from, command.to, command.amount,
          CardType.VISAMC
        )
        val prettyRate = CommonUtils.formatExchangeRate(
          r.rate, r.toCurrency, r.fromCurrency, orderMapper.resources)
        SideEffect(PurchaseAction.Noop, PurchaseEffect.Order(
          PurchaseOrderDTO(r.fromCurrency,
            r.toCurrency, r.amount, r.resultAmount, prettyRate, r.order)))
      } catch (throwable: Throwable) {
        val message = errorHandler.handleError(throwable)
        SideEffect(PurchaseAction.Noop, PurchaseEffect.Error(message))
      }

      is PurchaseCommand.PickFrom ->
        SideEffect(news = PurchaseEffect.PickFrom(command.currencies))

      is PurchaseCommand.PickTo ->
        SideEffect(news = PurchaseEffect.PickTo(command.currencies))

    }
  }
}
