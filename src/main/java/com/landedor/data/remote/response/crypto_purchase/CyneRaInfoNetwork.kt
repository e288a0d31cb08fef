/*
 * Lists of source and target assets, a default conversion, and string bounds.
 */
package com.landedor.data.remote.response.crypto_purchase

data class CyneRaInfoNetwork(
    val from:List<String>,
    val to:List<String>,
    val default: CryptoDefaultPurchaseInfoNetwork,
    val min: String,
    val max: String
)
