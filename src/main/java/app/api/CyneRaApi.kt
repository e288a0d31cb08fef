/*
 * Declares suspending calls for the CyneRa purchase flow: a quote for an amount in a currency and
 * network, order creation with a CardType, general info, and purchase history paged by page number
 * with optional date bounds. encryptPurchaseData turns card expiry, CVV, currency and network into
 * one encrypted String.
 */
package app.api

import com.landedor.entity.crypto_purchase.CyneRaCalculationEntity
import com.landedor.entity.crypto_purchase.CyneRaHistoryNetwork
import com.landedor.entity.crypto_purchase.CyneRaInfoEntity
import com.landedor.entity.crypto_purchase.PurchaseOrderEntity
import com.landedor.entity.enums.CardType
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface CyneRaApi {
    suspend fun createPurchaseOrder(
        selectedCurrency: String,
        selectedNetwork: String,
        enteredAmount: Double,
        selectedPaymentMethod: CardType,
    ): PurchaseOrderEntity

    suspend fun calculateCyneRa(
        selectedCurrency: String,
        selectedNetwork: String,
        inputValue: Double,
    ): CyneRaCalculationEntity

    suspend fun getCyneRaInfo(): CyneRaInfoEntity

    suspend fun getPurchaseHistory(
        page: Int,
        dateFrom: String?,
        dateTo: String?,
    ): List<CyneRaHistoryNetwork>

    /**
     * These are checked crypto exceptions, listed so Java callers must handle them; Kotlin callers
     * get them unchecked out of the suspend call.
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    suspend fun encryptPurchaseData(
        encryption: String,
        currency: String,
        cardMonth: Int,
        cardYear: Int,
        cvvCode: Int,
        network: String,
    ): String

}
