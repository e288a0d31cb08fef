/*
 * Immutable record of a currency pair with amount, rate and result, all as doubles.
 */
package com.landedor.entity.crypto_purchase

data class CryptocurrencyDefaultPurchaseInfoEntity(
    val fromCurrency: String,
    val toCurrency: String,
    val amount: Double,
    val rate: Double,
    val getResult: Double
)
