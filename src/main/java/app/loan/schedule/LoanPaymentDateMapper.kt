/*
 * Maps a loan payment to a Date by converting its seconds to milliseconds.
 */
package app.loan.schedule

import app.ui.DateTimeHelper
import com.landedor.entity.services.loans.LoanPaymentNetwork
import kotlin.jvm.internal.Lambda
import java.util.Date

object LoanPaymentDateMapper : Lambda<Date>(1), (LoanPaymentNetwork) -> Date {
    override fun invoke(payment: LoanPaymentNetwork) = Date(DateTimeHelper.secondsToMillis(payment.date))
}
