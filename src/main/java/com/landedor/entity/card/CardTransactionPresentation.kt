/*
 * Carries the text forms of one card transaction, kept next to its raw type and timestamp;
 * transactionAmountCurrency and feeString may be null.
 */
package com.landedor.entity.card

data class CardTransactionPresentation(
    val type: TransactionType,
    val amountWithCurrency: String,
    val currency: String,
    val amount: String,
    val mcc: String,
    val merchantName: String,
    val timeStr: String,
    val timestamp: Long,
    val operation: String,
    val transactionAmountCurrency: String?,
    val feeString: String?
)
