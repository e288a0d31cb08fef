/*
 * Holds one deposit term and its interest rate, with Parcelable written by hand. writeToParcel and
 * PeriodToPercentCreator must handle the seven fields in the same order, or values shift into the
 * wrong fields. CREATOR exposes the creator under the name Android's Parcel looks up.
 */
package app.deposit.model

import android.os.Parcel
import android.os.Parcelable
import com.landedor.entity.services.deposits.DepositType

data class PeriodToPercent(
    val id: Int,
    val currency: String,
    val type: DepositType,
    val months: String,
    val percents: Double,
    val beautifyInfo: String,
    val description: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(currency)
        // Written as a nested Parcelable, so DepositType must itself implement Parcelable.
        dest.writeParcelable(type, flags)
        dest.writeString(months)
        dest.writeDouble(percents)
        dest.writeString(beautifyInfo)
        dest.writeString(description)
    }

    class PeriodToPercentCreator : Parcelable.Creator<PeriodToPercent> {
        override fun createFromParcel(source: Parcel): PeriodToPercent {
            // Reads the fields back in writeToParcel's order. The !! calls throw if currency,
            // type, months or beautifyInfo comes back null; only description may be null.
            return PeriodToPercent(
                source.readInt(),
                source.readString()!!,
                source.readParcelable<DepositType>(PeriodToPercent::class.java.classLoader)!!,
                source.readString()!!,
                source.readDouble(),
                source.readString()!!,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<PeriodToPercent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeriodToPercent> = PeriodToPercentCreator()
    }
}
