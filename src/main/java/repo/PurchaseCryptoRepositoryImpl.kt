/*
 * Puts the crypto purchase API behind the repository interface, covering purchase info and limits,
 * pre-order calculation, order creation, card payment and paged history. Every method builds a
 * JSON body with toJsonBody from an operation name plus its parameters, posts it and maps the
 * response data into domain entities. Numeric fields are converted with CommonUtils.parseNumber.
 * encryptPurchaseData takes an order string, encrypts the card details with the injected cipher
 * and exchanges both for a payment URL.
 */
package repo

import android.util.Base64

import com.landedor.entity.crypto_purchase.CyneRaCalculationEntity
import com.landedor.entity.crypto_purchase.CyneRaHistoryNetwork
import com.landedor.entity.crypto_purchase.CyneRaInfoEntity
import com.landedor.entity.crypto_purchase.CryptocurrencyDefaultPurchaseInfoEntity
import com.landedor.entity.crypto_purchase.PurchaseOrderEntity
import com.landedor.entity.enums.CardType

import app.crypto.CipherDecoder

import app.api.CyneRaApi as PurchaseCryptoRepository

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.TimeZone

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import mapper.CryptoPurchaseMapper

import api.remote.CyneRaApi as CryptoPurchaseApi

import app.ui.CommonUtils

import app.viewer.ViewerUtils

internal class PurchaseCryptoRepositoryImpl(
    private val api: CryptoPurchaseApi,
    private val infoMapper: CryptoPurchaseMapper,
    private val calculationMapper: ViewerUtils,
    private val orderMapper: CryptoPurchaseMapper,
    private val cardEncryptor: CipherDecoder,
) : PurchaseCryptoRepository {

    /**
     * Создание заказа на покупку криптовалюты
     */
    override suspend fun createPurchaseOrder(
        from: String,
        to: String,
        amount: Double,
        type: CardType
    ): PurchaseOrderEntity {
        // The when is used as an expression without else, so it must cover every CardType; adding
        // a card type stops compilation here until it is given a request string.
        val payType = when (type) {
            CardType.VISAMC -> "visamc"
            CardType.UNIONPAY -> "unionpay"
        }
        // The amount parameter is sent under the "fiat" key, whereas calculateCyneRa sends its
        // amount under "amount".
        val body = CommonUtils.toJsonBody(
            arrayOf(
                "operation" to "newPurchase",
                "from" to from,
                "to" to to,
                "fiat" to amount,
                "type" to payType
            ),
            true
        )
        val order = api.createOrder(body).data.order

        // Arguments are positional: amount, resultAmount and rate are converted with parseNumber
        // in that order, while from, to and the order identifier pass through unchanged.
        return PurchaseOrderEntity(
            order.from,
            order.to,
            CommonUtils.parseNumber(order.amount),
            CommonUtils.parseNumber(order.resultAmount),
            CommonUtils.parseNumber(order.rate),
            order.order
        )
    }

    /**
     * Расчёт конвертации валют при покупке
     */
    override suspend fun calculateCyneRa(from: String, to: String, amount: Double): CyneRaCalculationEntity {
        val body = CommonUtils.toJsonBody(
            arrayOf(
                "operation" to "getPreOrderInfo",
                "from" to from,
                "to" to to,
                "amount" to amount
            ),
            true
        )
        val preOrder = api.calculatePurchase(body).data
        // Only the converted result and the rate are kept from the pre-order response, both
        // converted with parseNumber.
        return CyneRaCalculationEntity(
            CommonUtils.parseNumber(preOrder.result),
            CommonUtils.parseNumber(preOrder.rate)
        )
    }

    /**
     * Шифруем данные карты для создания платежа
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The card fields are joined with colons before encryption. Month and cvc arrive as Int
     * values, so they are written zero-padded (two and three digits) as the card shows them.
     */
    override suspend fun encryptPurchaseData(
        order: String,
        cardNumber: String,
        month: Int,
        year: Int,
        cvc: Int,
        cardholder: String
    ): String {
        // Формируем строку данных карты
        val formatted = "$cardNumber:${"%02d".format(month)}:$year:${"%03d".format(cvc)}"
        // Шифруем данные карты и получаем IV, данные карты, тэг
        val encrypted = cardEncryptor.cipher.encrypt(formatted)
        // Кодируем данные в строку Base64
        val c64 = cardEncryptor.decode(Base64.encode(encrypted.data, Base64.NO_WRAP))
        // The IV and tag are encoded the same way as the ciphertext; Base64.NO_WRAP keeps each
        // encoded part free of line breaks.
        val i64 = cardEncryptor.decode(Base64.encode(encrypted.iv, Base64.NO_WRAP))
        val t64 = cardEncryptor.decode(Base64.encode(encrypted.tag, Base64.NO_WRAP))
        // The three encoded parts are joined with colons in the order ciphertext, IV, tag.
        val rawCard = "$c64:$i64:$t64"

        // The joined string is Base64-encoded a second time, so the card field carries one encoded
        // value wrapping all three parts; toByteArray uses UTF-8 by default.
        val card = cardEncryptor.decode(Base64.encode(rawCard.toByteArray(), Base64.NO_WRAP))

        // Card details leave the device only in this encrypted form, sent alongside the cardholder
        // name as given and the device's default time zone id.
        val body = CommonUtils.toJsonBody(
            arrayOf(
                "operation" to "createPayment",
                "order" to order,
                "card" to card,
                "cardholder" to cardholder,
                "tz" to TimeZone.getDefault().id
            ),
            true
        )

        // Any exception listed in @Throws surfaces during encryption, before this request is sent;
        // on success the response's data.url is the method's result.
        val response = api.createPaymentUrl(body)
        return response.data.url
    }

    /**
     * Получение информации о покупке
     */
    override suspend fun getCyneRaInfo(): CyneRaInfoEntity {
        val body = CommonUtils.toJsonBody(
            arrayOf(
                "operation" to "getPurchaseInfo"
            ),
            true
        )
        val res = api.fetchPurchaseInfo(body)
        val data = res.data
        // The default block becomes its own entity with amount, rate and getResult parsed; max and
        // min are parsed the same way, and the response's mess text is passed through as message.
        return CyneRaInfoEntity(
            fromCurrencies = data.from,
            toCurrencies = data.to,
            default =
                CryptocurrencyDefaultPurchaseInfoEntity(
                    data.default.from,
                    data.default.to,
                    CommonUtils.parseNumber(data.default.amount),
                    CommonUtils.parseNumber(data.default.rate),
                    CommonUtils.parseNumber(data.default.getResult)
                ),
            max = CommonUtils.parseNumber(data.max),
            min = CommonUtils.parseNumber(data.min),
            message = res.mess
        )
    }

    /**
     * Получение истории покупок
     */
    override suspend fun getPurchaseHistory(
        page: Int,
        from: String?,
        to: String?
    ): List<CyneRaHistoryNetwork> {
        // from and to are nullable and are passed to toJsonBody even when null, together with the
        // page number and the device's time zone id.
        val body = CommonUtils.toJsonBody(
            arrayOf(
                "operation" to "accountGetPurchasesHistory",
                "page" to page,
                "from" to from,
                "to" to to,
                "tz" to TimeZone.getDefault().id
            ),
            true
        )
        // A missing history list yields an empty list, and null entries inside it are dropped, so
        // callers never receive null items.
        return api.fetchHistory(body).data.history?.filterNotNull() ?: emptyList()
    }
}
