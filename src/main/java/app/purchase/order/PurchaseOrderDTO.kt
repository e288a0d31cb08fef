/*
 * Carries a purchase order summary between Android components through a Parcel.
 */
package app.purchase.order

import android.os.Parcel
import android.os.Parcelable

data class PurchaseOrderDTO(
    val fromCurrency: String,
    val toCurrency: String,
    val amount: Double,
    val resultAmount: Double,
    val prettyRate: String,
    val order: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each write pairs by position with a read in createFromParcel, so both orders must change
     * together or fields will swap or misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeString(fromCurrency)
            it.writeString(toCurrency)
            it.writeDouble(amount)
            it.writeDouble(resultAmount)
            it.writeString(prettyRate)
            it.writeString(order)
        }
    }

    companion object CREATOR : Parcelable.Creator<PurchaseOrderDTO> {
        /**
         * Strings are read with !!, so a parcel that holds a null string throws
         * NullPointerException. The non-null properties mean writeToParcel itself never writes
         * null.
         */
        override fun createFromParcel(parcel: Parcel): PurchaseOrderDTO {
            return with(parcel) {
                PurchaseOrderDTO(
                    readString()!!,
                    readString()!!,
                    readDouble(),
                    readDouble(),
                    readString()!!,
                    readString()!!)
            }
        }

        override fun newArray(size: Int): Array<PurchaseOrderDTO?> {
            return arrayOfNulls(size)
        }
    }
}
