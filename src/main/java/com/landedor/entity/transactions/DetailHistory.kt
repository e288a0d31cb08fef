/*
 * Holds one transaction-history entry and passes it between Android components as a Parcelable.
 * Core fields (operation, amount, currency, date, time) are always present, while withdrawal,
 * exchange and error details are nullable and default to null. The secondary constructor and
 * writeToParcel must handle fields in the same order, and CREATOR rebuilds instances through that
 * constructor. The helpers at the end turn fields into display values: a comment text and a colour
 * resource for the amount.
 */
package com.landedor.entity.transactions

import android.os.Parcel
import android.os.Parcelable
import landedor.com.R

data class DetailHistory(
    val operation: String,

    val diff: Double,
    val currency: String,
    val currencyColor: String,

    val name: String?,

    val date: String,
    val time: String,

    val wd_status_text: String? = null,
    val wd_id: String? = null,
    val receiver: String? = null,
    val way: String? = null,
    val u_reason: String? = null,
    val error: String? = null,
    val txid: String? = null,
    val exchange_rate: String? = null,
    val currency_from: String? = null,
    val currency_to: String? = null,
    val exchange_rate_currency: String? = null,
    val landedorId: String? = null,
    val result: Double? = null
) : Parcelable {

    /**
     * exchange_rate_currency, landedorId and result are not checked, so a record with only those set
     * still counts as empty.
     */
    fun isAdditionalBlockEmpty(): Boolean {
        // Returns true only when every listed field is null; an empty string counts as present.
        return wd_status_text == null && wd_id == null && receiver == null && way == null && u_reason == null && error == null && txid == null
                && exchange_rate == null && currency_from == null && currency_to == null
    }

    /**
     * Lists every field in declaration order, printing nulls as "null".
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("DetailHistory(")
            append("operation=$operation, ")
            append("diff=$diff, ")
            append("currency=$currency, ")
            append("currencyColor=$currencyColor, ")
            append("name=$name, ")
            append("date=$date, ")
            append("time=$time, ")
            append("wd_status_text=$wd_status_text, ")
            append("wd_id=$wd_id, ")
            append("receiver=$receiver, ")
            append("way=$way, ")
            append("u_reason=$u_reason, ")
            append("error=$error, ")
            append("txid=$txid, ")
            append("exchange_rate=$exchange_rate, ")
            append("currency_from=$currency_from, ")
            append("currency_to=$currency_to, ")
            append("exchange_rate_currency=$exchange_rate_currency, ")
            append("landedorId=$landedorId, ")
            append("result=$result")
            append(")")
        }.toString()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to one method without
     * the other shifts every later value. The non-null fields use !! because they are always
     * written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    /**
     * Uses constructor order. Nullable strings go through writeString directly, but the Double?
     * result needs an explicit presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operation)
        parcel.writeDouble(diff)
        parcel.writeString(currency)
        parcel.writeString(currencyColor)
        parcel.writeString(name)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(wd_status_text)
        parcel.writeString(wd_id)
        parcel.writeString(receiver)
        parcel.writeString(way)
        parcel.writeString(u_reason)
        parcel.writeString(error)
        parcel.writeString(txid)
        parcel.writeString(exchange_rate)
        parcel.writeString(currency_from)
        parcel.writeString(currency_to)
        parcel.writeString(exchange_rate_currency)
        parcel.writeString(landedorId)
        // For example, result = 2.5 writes 1 then 2.5, while null writes only 0, so the reader
        // skips readDouble.
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(result)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks up this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<DetailHistory> {
        override fun createFromParcel(parcel: Parcel): DetailHistory {
            return DetailHistory(parcel)
        }

        override fun newArray(size: Int): Array<DetailHistory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Prefers u_reason; error is used only when u_reason is null, so an empty u_reason still wins.
     */
    fun getCommentMessage(): String? = u_reason ?: error

    /**
     * Only a strictly positive diff is green; for example, 0.0 and -5.0 both give black.
     */
    val diffColorRes: Int
        get() = if (diff > 0.0) R.color.green else R.color.black

}
