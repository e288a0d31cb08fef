package com.landedor.exchange.listener

/**
 * Told by ExchangeConfirmFragment, found among its parent fragments or the activity.
 */
interface ExchangeConfirmListener {
    fun onExchangeConfirmed()
    fun onConfirmDismissed()
}
