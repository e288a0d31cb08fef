/*
 * Groups the source and target currency lists, a default entry, min and max values and an optional
 * message.
 */
package com.landedor.entity.crypto_purchase

import com.landedor.entity.Message

data class CyneRaInfoEntity(
    val fromCurrencies: List<String>,
    val toCurrencies: List<String>,
    val default: CryptocurrencyDefaultPurchaseInfoEntity,
    val min: Double,
    val max: Double,
    val message: Message?
)
