/*
 * Read-only bundle of selectable currencies, the default purchase, amount limits with display
 * text, and an optional message.
 */
package crypto.purchase

import com.landedor.entity.Message

internal data class CyneRaInfoPresentation(
    val fromCurrencies: List<String>,
    val toCurrencies: List<String>,
    val default: CryptoDefaultPurchaseInfoPresentation,
    val minAmount: Double,
    val maxAmount: Double,
    val prettyLimits: String,
    val message: Message?,
)
