/*
 * Describes one redemption option by method name, display title, min and max limits and currency
 * code, and turns it into UI strings and a Parcel. The label methods map known name constants to
 * localized strings and fall back to cur or title for any other name, while getSystem picks a
 * method identifier from a RedeemType instead. writeToParcel and CREATOR handle the five fields in
 * one fixed order.
 */
package com.landedor.entity.account

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import landedor.com.R

data class RedeemValue(
    val name: String,
    val title: String,
    val min: Float,
    val max: Float,
    val cur: String
) : Parcelable {

    /**
     * Only the three card names and LANDEDOR get a localized label. Any other name falls back to the
     * currency code.
     */
    fun getMethodTitle(res: Resources): String = when (name) {
        CARD_RU -> res.getString(R.string.russia)
        CARD_UAH -> res.getString(R.string.ukraine)
        CARD_KZT -> res.getString(R.string.kazakhstan)
        LANDEDOR -> res.getString(R.string.landedor)
        else -> cur
    }

    /**
     * Only Crypto passes this option's own name through; Card and Bank yield fixed identifiers
     * whatever the name, and Landedor yields the LANDEDOR constant.
     */
    fun getSystem(type: RedeemType) = when (type) {
        RedeemType.Crypto -> name
        RedeemType.Card -> "card"
        RedeemType.Bank -> "bank"
        RedeemType.Landedor -> LANDEDOR
    }

    fun getWithdrawalTitle(res: Resources): String {
        val cards = res.getString(R.string.cards)

        // Card names get the localized cards word plus a region code, so card_kzt gives "<cards>
        // KZT"; unknown names use title here, not cur as in getMethodTitle.
        val str = when (name) {
            CARD_RU -> "$cards RU"
            CARD_UAH -> "$cards UAH"
            CARD_KZT -> "$cards KZT"
            LANDEDOR -> res.getString(R.string.landedor)
            else -> title
        }

        return res.getString(R.string.withdrawal_to, str)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeFloat(min)
        parcel.writeFloat(max)
        parcel.writeString(cur)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val SEPA_E = "sepa_e"
        private const val SWIFT_E = "swift_e"
        private const val CARD_RU = "card_ru"
        private const val CARD_UAH = "card_uah"
        private const val CARD_KZT = "card_kzt"
        const val LANDEDOR = "landedor"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RedeemValue> {
            override fun createFromParcel(parcel: Parcel): RedeemValue {
                // Fields are read back in the same order writeToParcel wrote them.
                return RedeemValue(
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    min = parcel.readFloat(),
                    max = parcel.readFloat(),
                    cur = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RedeemValue?> {
                return Array(size) { null }
            }
        }
    }
}
