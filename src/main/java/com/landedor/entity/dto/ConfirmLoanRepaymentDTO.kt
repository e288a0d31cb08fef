/*
 * Passes a loan repayment confirmation between Android components through a Parcel. writeToParcel
 * and CREATOR write and read the five fields by hand, so both must keep the same order and types.
 */
package com.landedor.entity.dto

import android.os.Parcel
import android.os.Parcelable

data class ConfirmLoanRepaymentDTO(
    val isFullRepayment: Boolean,
    val isFromCollateral: Boolean,
    val amount: Double,
    val actualRepaymentAmount: Double,
    val actualRepaymentCurrency: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as ints, 1 for true and 0 for false, and createFromParcel treats any nonzero
     * int as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.isFullRepayment) 1 else 0)
        dest.writeInt(if (this.isFromCollateral) 1 else 0)
        dest.writeDouble(amount)
        dest.writeDouble(actualRepaymentAmount)
        dest.writeString(actualRepaymentCurrency)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmLoanRepaymentDTO> {
        override fun createFromParcel(parcel: Parcel): ConfirmLoanRepaymentDTO {
            return ConfirmLoanRepaymentDTO(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<ConfirmLoanRepaymentDTO?> {
            return arrayOfNulls(size)
        }
    }

}
