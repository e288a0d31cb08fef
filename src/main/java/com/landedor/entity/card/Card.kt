/*
 * Holds one payment card with its balance, masked number, expiry, numeric status, and an optional
 * order status and hidden flag, and parcels them by hand. Each status check compares the raw
 * status with one private code, so a code outside those four matches none of the checks.
 * writeToParcel and CREATOR must keep the same field order, and each nullable field is preceded by
 * an int presence flag, 0 for absent and 1 for present.
 */
package com.landedor.entity.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Card(
    @SerializedName("balance") val cardBalance: CardBalance,
    val name: String,
    val mask: String,
    val expire: String,
    val status: Int,
    @SerializedName(value = "order_status") val orderStatus: CardOrderStatus?,
    val isHidden: Boolean? = null
): Parcelable {

    fun isActive(): Boolean = status == STATUS_ACTIVE

    fun isBlockedByUser() = status == STATUS_BLOCKED_BY_USER

    fun isBlockedByBank() = status == STATUS_BLOCKED_BY_BANK

    fun isBlockedByOther() = status == STATUS_BLOCKED

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The balance is written inline with no presence flag, so CardBalance.CREATOR reads it
        // first during restore.
        cardBalance.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(mask)
        parcel.writeString(expire)
        parcel.writeInt(status)

        if (orderStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderStatus.writeToParcel(parcel, flags)
        }

        if (isHidden == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present isHidden takes two ints: false is written as 1 then 0, and is read back as
            // 0 != 0, which is false.
            parcel.writeInt(if (isHidden) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val STATUS_ACTIVE = 5
        private const val STATUS_BLOCKED_BY_USER = 3
        private const val STATUS_BLOCKED_BY_BANK = 9
        private const val STATUS_BLOCKED = 4
        @JvmField
        val CREATOR = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                return Card(
                    cardBalance = CardBalance.CREATOR.createFromParcel(parcel),
                    name = parcel.readString()!!,
                    mask = parcel.readString()!!,
                    expire = parcel.readString()!!,
                    status = parcel.readInt(),
                    orderStatus = if (parcel.readInt() == 0) null else parcelableCreator<CardOrderStatus>().createFromParcel(parcel),
                    isHidden = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Card?> {
                return Array(size) { null }
            }
        }
    }
}
