/*
 * Holds the values a loan detail screen shows and moves them between Android components through a
 * Parcel, written by hand rather than generated. writeToParcel writes every field in one fixed
 * order, and the nested Creator reads them back in exactly that order. The nullable
 * factRepaymentAmount is preceded by an int flag so the reader knows whether an object follows.
 * CREATOR exposes that Creator to the platform.
 */
package com.landedor.entity.services.loans

import android.os.Parcel
import android.os.Parcelable
import com.landedor.entity.account.PrettyCount
import kotlinx.parcelize.parcelableCreator

/**
 * Most fields are strings; only id, initialLtv and nextPayment are raw numbers, and the
 * PrettyCount, LtvGroup and LoanStatus fields parcel themselves through their own writeToParcel.
 */
data class LoanDetailPresentation(
    val id: Int,
    val prettyLoanNumber: String,
    val loanAmount: String,
    val loanCurrency: String,
    val loanName: String,
    val actualCollateralAmount: PrettyCount,
    val collateralName: String,
    val rate: String,
    val actualRepaymentAmount: PrettyCount,
    val factRepaymentAmount: PrettyCount?,
    val loanPercentAmount: String,
    val ltvGroup: LtvGroup,
    val initialLtv: Float,
    val liquidationTitle: String,
    val liquidationPrice: String,
    val prettyPeriod: String,
    val liquidationPercent: String,
    val status: LoanStatus,
    val nextPayment: Double,
    val prettyNextPayment: String,
    val prettyNextPaymentDate: String
): Parcelable {

    /**
     * Parcels carry no field names, so this order is the format: a field added or moved here must
     * be added or moved at the same position in createFromParcel, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(prettyLoanNumber)
        parcel.writeString(loanAmount)
        parcel.writeString(loanCurrency)
        parcel.writeString(loanName)
        actualCollateralAmount.writeToParcel(parcel, flags)
        parcel.writeString(collateralName)
        parcel.writeString(rate)
        actualRepaymentAmount.writeToParcel(parcel, flags)
        // A null value writes only the int 0, so the reader's next read is the loanPercentAmount
        // string; 1 means a PrettyCount follows.
        if (factRepaymentAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            factRepaymentAmount.writeToParcel(parcel, flags)
        }
        parcel.writeString(loanPercentAmount)
        ltvGroup.writeToParcel(parcel, flags)
        parcel.writeFloat(initialLtv)
        parcel.writeString(liquidationTitle)
        parcel.writeString(liquidationPrice)
        parcel.writeString(prettyPeriod)
        parcel.writeString(liquidationPercent)
        status.writeToParcel(parcel, flags)
        parcel.writeDouble(nextPayment)
        parcel.writeString(prettyNextPayment)
        parcel.writeString(prettyNextPaymentDate)
    }

    /**
     * Zero means no special content such as file descriptors is flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoanDetailPresentation> {
        /**
         * The string reads use !!, so a parcel written in another order or format fails with a
         * NullPointerException instead of producing an object.
         */
        override fun createFromParcel(parcel: Parcel): LoanDetailPresentation {
            return LoanDetailPresentation(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<PrettyCount>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<PrettyCount>().createFromParcel(parcel),
                // A leading 0 marks a missing factRepaymentAmount
                if (parcel.readInt() == 0) null else parcelableCreator<PrettyCount>().createFromParcel(parcel),
                parcel.readString()!!,
                parcelableCreator<LtvGroup>().createFromParcel(parcel),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<LoanStatus>().createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LoanDetailPresentation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanDetailPresentation> = Creator()
    }
}
