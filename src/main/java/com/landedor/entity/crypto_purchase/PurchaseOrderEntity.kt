/*
 * Holds one currency conversion order: source and target currencies, input and resulting amounts,
 * rate and order text.
 */
package com.landedor.entity.crypto_purchase

data class PurchaseOrderEntity(
    val fromCurrency: String,
    val toCurrency: String,
    val amount: Double,
    val resultAmount: Double,
    val rate: Double,
    val order: String
)
