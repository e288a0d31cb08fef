/*
 * Turns the server's purchase info entity into the screen's PurchaseInfo: the entity's default
 * quote becomes the PurchaseCalculation, the currency lists, message and limits are carried over,
 * and the rate and limits are formatted to text through CommonUtils with the mapper's resources.
 */
package mappers

import app.storage.ResourceProvider
import app.ui.CommonUtils
import com.landedor.entity.Message
import com.landedor.entity.crypto_purchase.CyneRaInfoEntity

/**
 * The server's purchase info as the card crypto purchase screen shows it.
 */
data class PurchaseInfo(
    val calculation: PurchaseCalculation,
    val fromCurrencies: List<String>,
    val toCurrencies: List<String>,
    val message: Message?,
    val minAmount: Double,
    val maxAmount: Double,
    val prettyLimits: String
)

data class PurchaseCalculation(
    val fromCurrency: String,
    val toCurrency: String,
    val amount: Double,
    val resultAmount: Double,
    val prettyRate: String
)

class PurchaseInfoMapper(private val resources: ResourceProvider) {

    fun map(entity: CyneRaInfoEntity): PurchaseInfo {
        // Every calculation field and the unit of both limits come from this default quote.
        val default = entity.default
        // prettyLimits is the min, an en dash, then the max, each formatted in the default's
        // from-currency, while minAmount and maxAmount keep the raw numbers.
        return PurchaseInfo(
            calculation = PurchaseCalculation(
                fromCurrency = default.fromCurrency,
                toCurrency = default.toCurrency,
                amount = default.amount,
                resultAmount = default.getResult,
                prettyRate = CommonUtils.formatExchangeRate(
                    default.rate, default.toCurrency, default.fromCurrency, resources
                )
            ),
            fromCurrencies = entity.fromCurrencies,
            toCurrencies = entity.toCurrencies,
            message = entity.message,
            minAmount = entity.min,
            maxAmount = entity.max,
            prettyLimits = "${CommonUtils.formatWithUnit(entity.min, default.fromCurrency, resources)} – " +
                CommonUtils.formatWithUnit(entity.max, default.fromCurrency, resources)
        )
    }
}
