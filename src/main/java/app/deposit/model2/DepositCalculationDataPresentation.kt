/*
 * Holds one deposit calculation result as raw and display-ready strings, plus a period and a
 * deposit type, and makes it Parcelable by hand. writeToParcel and the nested creator must stay in
 * lockstep because values are written and read in one fixed order. Adding, removing or reordering
 * a field in only one of them shifts every later value.
 */
package app.deposit.model2

import android.os.Parcel
import android.os.Parcelable
import com.landedor.entity.services.deposits.DepositType

data class DepositCalculationDataPresentation(
    val amount: String,
    val prettyAmount: String,
    val currency: String,
    val percentRate: String,
    val prettyPercentRate: String,
    val period: Int,
    val prettyPeriod: String,
    val bonus: String,
    val prettyBonus: String,
    val overall: String,
    val prettyOverall: String,
    val prettySpannableAmount: String,
    val type: DepositType

) : Parcelable {
    override fun describeContents() = 0

    /**
     * The thirteen values go out in constructor order, and the Int period sits among the strings,
     * so readInt must happen at that same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(prettyAmount)
        dest.writeString(currency)
        dest.writeString(percentRate)
        dest.writeString(prettyPercentRate)
        dest.writeInt(period)
        dest.writeString(prettyPeriod)
        dest.writeString(bonus)
        dest.writeString(prettyBonus)
        dest.writeString(overall)
        dest.writeString(prettyOverall)
        dest.writeString(prettySpannableAmount)
        // The type is written last as a nested Parcelable, so it is read last with this class's
        // class loader.
        dest.writeParcelable(type, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositCalculationDataPresentation> =
            DepositCalculationDataCreator()
    }

    class DepositCalculationDataCreator :
        Parcelable.Creator<DepositCalculationDataPresentation> {
        /**
         * Each read string is non-null-asserted, so a null in any string slot throws here.
         */
        override fun createFromParcel(source: Parcel) = DepositCalculationDataPresentation(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readParcelable(DepositCalculationDataPresentation::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<DepositCalculationDataPresentation>(size)
    }
}
