/*
 * Moves repayment details through a Parcel by hand: writeToParcel writes the optional amount
 * behind a presence flag, then the strings, the nested PrettyCount and the name, and CREATOR reads
 * them back in the same order.
 */
package com.landedor.entity.dto

import android.os.Parcel
import android.os.Parcelable
import com.landedor.entity.account.PrettyCount
import kotlinx.parcelize.parcelableCreator

data class RepayLoanDTO(
    val amount: Double? = null,
    val nextPayment: String,
    val nextPaymentDate: String,
    val actualRepaymentAmount: PrettyCount,
    val repaymentName: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 means amount is null and no double follows. A flag of 1 means the next eight
        // bytes hold the amount.
        val isAmountNullVal: Int = if (amount == null) 0 else 1

        dest.writeInt(isAmountNullVal)
        amount?.let { dest.writeDouble(it) }
        dest.writeString(nextPayment)
        dest.writeString(nextPaymentDate)
        // The nested value is written inline, so the reader must consume exactly the bytes
        // PrettyCount wrote before reading repaymentName.
        actualRepaymentAmount.writeToParcel(dest, flags)
        dest.writeString(repaymentName)
    }

    companion object CREATOR : Parcelable.Creator<RepayLoanDTO> {
        override fun createFromParcel(parcel: Parcel): RepayLoanDTO {
            return RepayLoanDTO(
                parcel.readInt().takeIf { i -> i != 0 }?.let { parcel.readDouble() },
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<PrettyCount>().createFromParcel(parcel),
                parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<RepayLoanDTO?> {
            return arrayOfNulls(size)
        }
    }
}
