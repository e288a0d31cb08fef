package com.landedor.entity

import android.content.res.Resources
import com.landedor.entity.transactions.DetailHistory
import landedor.com.R

data class LandedorRepayResponse(
    val account: String,
    val currency: String,
    val currency_color: String,
    val name: String?,
    val amount: Double,
    val balance: Double,
    val date: String = "",
    val time: String = ""
) {
    /**
     * The title is always the localized landedor_redeem string; account and balance are not carried
     * into the history entry.
     */
    fun toDetailHistory(resources: Resources): DetailHistory {
        return DetailHistory(
            resources.getString(R.string.landedor_redeem),
            amount,
            currency,
            currency_color,
            name,
            date,
            time
        )
    }
}
