/*
 * Holds one transaction history record with balances, the signed change, currency, status and
 * optional withdrawal, error and exchange fields; it colors the change by sign and copies a subset
 * of the fields into a DetailHistory.
 */
package com.landedor.entity.transactions

import landedor.com.R

data class History(
    val account: String,
    val account_pt: String,
    val b_before: Double,
    val b_after: Double,
    val diff: Double,
    val currency: String,
    val currency_color: String,
    val name: String,
    val operation: String,
    val date: String,
    val time: String,
    val wd_status_text: String? = null,
    val wd_id: String? = null,
    val receiver: String? = null,
    val way: String? = null,
    val u_reason: String? = null,
    val txid: String? = null,
    val error: String? = null,
    val status: Int,
    // rate to exchange
    val exchange_rate: String? = null ,
    val currency_from: String? = null ,
    val currency_to: String? = null ,
    val exchange_rate_currency: String? = null
) {

    /**
     * Only a strictly positive diff gives green; a diff of 0.0 or -5.0 gives black.
     */
    val diffColorRes: Int
        get() = if (diff > 0) R.color.green
        else R.color.black

    /**
     * Arguments are positional, so their order must match DetailHistory's parameters; balances,
     * accounts and status are not carried over.
     */
    fun toDetailHistory() = DetailHistory(
        operation,
        diff,
        currency,
        currency_color,
        name,
        date,
        time,
        wd_status_text,
        wd_id,
        receiver,
        way,
        u_reason,
        error,
        txid,
        exchange_rate,
        currency_from,
        currency_to,
        exchange_rate_currency
    )
}
