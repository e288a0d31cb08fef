/*
 * Models the forms a QR link can take as a sealed hierarchy, so a when over QrLinkData can cover
 * Invoice, Withdrawal and Unknown with no else branch. Each subclass implements Parcelable by
 * hand: writeToParcel writes its strings in a fixed order, and its CREATOR reads them back in that
 * same order.
 */
package com.landedor.entity.enums

import android.os.Parcel
import android.os.Parcelable

/**
 * Invoice and Unknown fill link with their own string; Withdrawal passes nothing, so its link
 * stays null.
 */
sealed class QrLinkData(open val link: String? = null) {
    data class Invoice(val invoiceLink: String) : QrLinkData(invoiceLink), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(invoiceLink)
        }

        companion object CREATOR : Parcelable.Creator<Invoice> {
            override fun createFromParcel(parcel: Parcel): Invoice {
                // The !! throws if the parcel holds a null string here.
                return Invoice(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Invoice?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Withdrawal(
        val currency: String,
        val amount: String?,
        val address: String?
    ) :
        QrLinkData(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order must match the readString order in createFromParcel; amount and
            // address may be null and are read back without !!.
            parcel.writeString(currency)
            parcel.writeString(amount)
            parcel.writeString(address)
        }

        companion object CREATOR : Parcelable.Creator<Withdrawal> {

            override fun createFromParcel(parcel: Parcel): Withdrawal {
                return Withdrawal(parcel.readString()!!, parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Withdrawal?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Overriding link as non-null lets callers of Unknown skip the null check that the base type
     * needs.
     */
    data class Unknown(override val link: String) : QrLinkData(link), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(link)
        }

        companion object CREATOR : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                return Unknown(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }
    }
}
