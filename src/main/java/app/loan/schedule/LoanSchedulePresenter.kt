/*
 * Turns network schedule payments into presentation rows, keeping their order. It first finds the
 * earliest unpaid entry. Each payment then maps to its id, a displayed amount, a formatted date
 * and three flags.
 */
package app.loan.schedule

import app.ui.CommonUtils
import app.ui.DateTimeHelper
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentNetwork
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import com.landedor.entity.services.loans.payment_schedule.PaymentStatus

class LoanSchedulePresenter {
    /**
     * Обработка результов отображения истории платежей по кредиту.
     */

    fun toPresentations(value: List<LoanSchedulePaymentNetwork>): List<LoanSchedulePaymentPresentation> {

        // This is -1 when nothing is NOT_PAYED, and then no row is flagged nearest.
        val paymentNearest =
            value.indexOfFirst { schedulePayment -> schedulePayment.status == PaymentStatus.NOT_PAYED }

        return value.mapIndexed { index, schedulePayment ->
            val isPaymentNearest = paymentNearest == index
            LoanSchedulePaymentPresentation(
                schedulePayment.id,
                if (schedulePayment.status == PaymentStatus.PAYED) {
                    schedulePayment.amount
                } else {
                    CommonUtils.formatPlain(
                        CommonUtils.parseNumber(schedulePayment.amount) - CommonUtils.doubleOrZero(
                            schedulePayment.paid?.let { CommonUtils.parseNumber(it) })
                    )
                },
                DateTimeHelper.formatFullDate(DateTimeHelper.secondsToMillis(schedulePayment.timestamp)),
                schedulePayment.status == PaymentStatus.PAYED,
                isPaymentNearest,
                schedulePayment.status != null
            )
        }
    }
}
