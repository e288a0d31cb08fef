/*
 * Immutable default pair, amount, rate text and resulting amount for purchase display.
 */
package crypto.purchase

internal data class CryptoDefaultPurchaseInfoPresentation(
    val fromCurrency: String,
    val toCurrency: String,
    val amount: Double,
    val prettyRate: String,
    val getAmount: Double,
)
