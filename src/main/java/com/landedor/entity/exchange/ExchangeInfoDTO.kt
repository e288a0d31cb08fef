/*
 * Carries a finished exchange summary between Android components through Parcelable: both amounts,
 * both currencies, and the rate in each direction. All six fields are non-null strings.
 */
package com.landedor.entity.exchange

import android.os.Parcel
import android.os.Parcelable

data class ExchangeInfoDTO(
    val fromAmount: String,
    val fromCurrency: String,
    val toAmount: String,
    val toCurrency: String,
    val exchangeRate: String,
    val reversedExchangeRate: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel must read them in that same
     * order because the parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromAmount)
        parcel.writeString(fromCurrency)
        parcel.writeString(toAmount)
        parcel.writeString(toCurrency)
        parcel.writeString(exchangeRate)
        parcel.writeString(reversedExchangeRate)
    }

    companion object CREATOR : Parcelable.Creator<ExchangeInfoDTO> {
        /**
         * Each !! throws on a null read, so a parcel with a missing field fails here instead of
         * building a partial object.
         */
        override fun createFromParcel(parcel: Parcel): ExchangeInfoDTO {
            return ExchangeInfoDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExchangeInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
