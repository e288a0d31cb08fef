/*
 * Holds the result of a currency exchange as six strings. Gson fills it from JSON, reading the two
 * currency fields from snake_case keys. It passes between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same field order, because a parcel is
 * read back by position.
 */
package com.landedor.entity.exchange

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class SuccessfullyExchangeResponse(
  val amount: String,
  val result: String,
  @b_2("currency_from") val currencyFrom: String,
  @b_2("currency_to") val currencyTo: String,
  val from_balance: String,
  val to_balance: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(amount)
    parcel.writeString(result)
    parcel.writeString(currencyFrom)
    parcel.writeString(currencyTo)
    parcel.writeString(from_balance)
    parcel.writeString(to_balance)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<SuccessfullyExchangeResponse> {
    override fun createFromParcel(parcel: Parcel): SuccessfullyExchangeResponse {
      // Reads the six strings in the order writeToParcel wrote them. Each !! throws if that string
      // was written as null.
      return SuccessfullyExchangeResponse(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<SuccessfullyExchangeResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SuccessfullyExchangeResponse> = Creator()
  }
}
