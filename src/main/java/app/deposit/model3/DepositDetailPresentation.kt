/*
 * Carries a deposit's details, mostly as strings, together with its history entries. @Parcelize
 * generates the Parcelable code, which needs every property type, including each history item, to
 * be parcelable. withdrawUnavailableReason is the only nullable property, and isWithdrawAvailable
 * is kept as a separate flag beside it.
 */
package app.deposit.model3

import android.os.Parcelable
import com.landedor.entity.services.deposits.DepositDetailType
import com.landedor.entity.services.deposits.DepositStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositDetailPresentation(
    val id: Int,

    val amount: String,
    val actual: String,
    val prettyActual: String,

    val actualInt: String,
    val actualDecimal: String,

    val type: DepositDetailType,
    val period: Int,
    val rate: String,
    val bonus: String,

    val currency: String,
    val deadline: String,

    val history: List<DepositDetailHistoryInfoPresentation>,

    val prettyAdditionalInfo: String,
    val prettyBonus: String,
    val prettyCreationDate: String,
    val prettyDeadline: String,
    val prettyNextIncomingDate: String,
    val isWithdrawAvailable: Boolean,
    val withdrawUnavailableReason: String?,
    val depositStatus: DepositStatus
) : Parcelable
