/*
 * Holds card order data and reduces it to a presentation model.
 */
package com.landedor.entity.card

import com.landedor.entity.NameValue
import com.google.gson.annotations.SerializedName as b_2

data class CardOrderInfo(
    val limits: List<NameValue>,
    val countries: List<NameValue>,
    val holder: CardHolderInfo,
    val price: List<NameValue>,
    val card_status: CardOrderStatus?,
    val message: String?,
    @b_2("conditions_url")
    val conditionsUrl: String?,
    val preparation_time: String
) {
    /**
     * Drops limits, price and conditionsUrl. Changing details is enabled only when card_status is
     * DECLINE, so a null status disables it.
     */
    fun toPresentation(): CardOrderInfoPresentation {
        return CardOrderInfoPresentation(
            holder,
            countries,
            message,
            card_status,
            card_status == CardOrderStatus.DECLINE,
            preparation_time
        )
    }
}
