/*
 * Pairs an account with its price and whether payment for it is possible.
 */
package app.payment

import com.landedor.entity.NameValue
import com.landedor.entity.account.AccountPresentation

data class PaymentAccountPresentation(
    val account: AccountPresentation,
    val price: NameValue,
    val isPaymentAvailable: Boolean
)
