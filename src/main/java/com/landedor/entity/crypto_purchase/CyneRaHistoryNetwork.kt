/*
 * Gson-mapped record of one history entry: amounts, currencies, status, date and time all arrive
 * as strings, and only timestamp is numeric.
 */
package com.landedor.entity.crypto_purchase

import com.google.gson.annotations.SerializedName as b_2

data class CyneRaHistoryNetwork(
    val amount: String,
    @b_2("amount_cur")
    val amountCur: String,
    val result: String,
    @b_2("result_cur")
    val resultCur: String,
    @b_2("currency_color")
    val currencyColor: String,
    val name: String,
    val address: String,
    @b_2("txid")
    val txId: String?,
    @b_2("landedor_id")
    val landedorId: String,
    val status: String,
    val date: String,
    val time: String,
    val timestamp: Long
)
