/*
 * Holds a loan calculation as preformatted text values plus a payment schedule, and passes it
 * between Android components through a hand-written Parcel format. writeToParcel writes the
 * thirteen strings, then the schedule size and each entry, then the currency. Creator reads them
 * back in exactly that order to rebuild the object. The mutable collateralAmount is never written,
 * so a recreated instance has 0.0 there.
 */
package com.landedor.entity.services.loans

import android.os.Parcel
import android.os.Parcelable
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import kotlinx.parcelize.parcelableCreator

data class LoanCalculationDataPresentation(
    val loanAmount: String,
    val prettyCollateralAmount: String,
    val period: String,
    val ltv: String,
    val liquidationTitle: String,
    val repaymentAmount: String,
    val liquidationPrice: String,
    val liquidationPercent: String,
    val monthlyPercentAmount: String,
    val monthlyPercent: String,
    val yearPercent: String,
    val ratePercent: String,
    val commonPercent: String,
    val schedule: List<LoanSchedulePaymentPresentation>,
    val currency: String
) : Parcelable {

    // Not part of the parcel, equals, hashCode or toString
    var collateralAmount = 0.0

    /**
     * The order of these writes is the wire format, and createFromParcel relies on it, so adding
     * or moving a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loanAmount)
        parcel.writeString(prettyCollateralAmount)
        parcel.writeString(period)
        parcel.writeString(ltv)
        parcel.writeString(liquidationTitle)
        parcel.writeString(repaymentAmount)
        parcel.writeString(liquidationPrice)
        parcel.writeString(liquidationPercent)
        parcel.writeString(monthlyPercentAmount)
        parcel.writeString(monthlyPercent)
        parcel.writeString(yearPercent)
        parcel.writeString(ratePercent)
        parcel.writeString(commonPercent)
        // The count goes first so the reader knows how many entries to consume; for example, a
        // schedule of 3 writes 3 followed by three entry records.
        parcel.writeInt(schedule.size)
        schedule.forEach {
            // Each entry writes its fields straight into this parcel without a class name, so
            // reading must use that element type's creator directly.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoanCalculationDataPresentation> {
        override fun createFromParcel(parcel: Parcel): LoanCalculationDataPresentation {
            // readString can return null; the !! below turns a null here into a
            // NullPointerException rather than a partly built object.
            val loanAmount = parcel.readString()
            val prettyCollateralAmount = parcel.readString()
            val period = parcel.readString()
            val ltv = parcel.readString()
            val liquidationTitle = parcel.readString()
            val repaymentAmount = parcel.readString()
            val liquidationPrice = parcel.readString()
            val liquidationPercent = parcel.readString()
            val monthlyPercentAmount = parcel.readString()
            val monthlyPercent = parcel.readString()
            val yearPercent = parcel.readString()
            val ratePercent = parcel.readString()
            val commonPercent = parcel.readString()
            val size = parcel.readInt()
            val schedule = ArrayList<LoanSchedulePaymentPresentation>(size)
            repeat(times = size) {
                // parcelableCreator fetches the CREATOR of LoanSchedulePaymentPresentation, which
                // reads one entry from the current parcel position.
                schedule.add(parcelableCreator<LoanSchedulePaymentPresentation>().createFromParcel(parcel))
            }
            val currency = parcel.readString()
            return LoanCalculationDataPresentation(
                loanAmount!!,
                prettyCollateralAmount!!,
                period!!,
                ltv!!,
                liquidationTitle!!,
                repaymentAmount!!,
                liquidationPrice!!,
                liquidationPercent!!,
                monthlyPercentAmount!!,
                monthlyPercent!!,
                yearPercent!!,
                ratePercent!!,
                commonPercent!!,
                schedule,
                currency!!
            )
        }

        override fun newArray(size: Int): Array<LoanCalculationDataPresentation?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanCalculationDataPresentation> = Creator()
    }
}
