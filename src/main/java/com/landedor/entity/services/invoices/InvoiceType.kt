/*
 * Lists invoice kinds, each with a title string resource and a value string. It is made Parcelable
 * by writing the constant's name and reading it back through valueOf.
 */
package com.landedor.entity.services.invoices

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import landedor.com.R

enum class InvoiceType(@StringRes val titleRes: Int, val value: String) : Parcelable {
    INCOMING(R.string.invoices_for_payment, "incoming");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceType> = Creator()

        @StringRes
        fun getEmptyStateDescriptionStringRes(type: InvoiceType): Int {
            return R.string.empty_incoming_invoices_description
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<InvoiceType> {
        override fun createFromParcel(parcel: Parcel): InvoiceType {
            // A name that matches no constant makes valueOf throw, and a null string fails the
            // non-null assertion.
            return InvoiceType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InvoiceType?> {
            return arrayOfNulls(size)
        }
    }
}
