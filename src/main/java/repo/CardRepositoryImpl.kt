/*
 * Implements CardService by turning each card action into one request on CardApi and, for the two
 * list reads, mapping the reply into presentation models. Eleven methods build a JSON body with an
 * operation name and authorized = true. The limit read and write build a query with buildQuery
 * instead. Display strings for limits and transactions are formatted through the resources of the
 * two mappers. The limit read also sends the language from languageProvider. The class holds only
 * its injected collaborators, so its methods can be called in any order.
 */
package repo

import api.remote.CardApi
import com.landedor.entity.CardLimitPresentation
import com.landedor.entity.card.Card
import com.landedor.entity.card.CardBlockOperation
import com.landedor.entity.card.CardDepositInfo
import com.landedor.entity.card.CardHolderInfoPresentation
import com.landedor.entity.card.CardOrderInfo
import com.landedor.entity.card.CardTransactionPresentation
import com.landedor.entity.card.TransactionType
import app.mapping.ArticleStrings as CardLimitMapper
import app.mapping.ArticleResources as CardTransactionMapper
import app.storage.SessionStore as LanguageProvider
import app.api.CardService
import utils.buildQuery
import utils.formatDecimal
import utils.formatPlain
import utils.isZero
import app.ui.parseNumber
import utils.secondsToMillis
import app.ui.toJsonBody
import landedor.com.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The four constructor collaborators are read-only and are the only fields, so one instance can
 * serve every card call.
 */
class CardRepositoryImpl(
    private val api: CardApi,
    private val transactionMapper: CardTransactionMapper,
    private val languageProvider: LanguageProvider,
    private val limitMapper: CardLimitMapper,
) : CardService {
    /**
     * The when is an expression over the enum, so it must be exhaustive. Adding a
     * CardBlockOperation value will not compile until it is given its own action word here.
     */
    override suspend fun applyCardOperation(operation: CardBlockOperation) {
        // Both BLOCK and UNBLOCK go through api.blockCard, and only the action field tells them
        // apart.
        api.blockCard(
            toJsonBody(
                "operation" to "cardBlock",
                "action" to when (operation) {
                    CardBlockOperation.BLOCK -> "block"
                    CardBlockOperation.UNBLOCK -> "unblock"
                },
                authorized = true,
            )
        )
    }

    /**
     * The old and new PIN travel together in one body and are sent exactly as given, with no
     * checks here.
     */
    override suspend fun updateCardPin(oldPin: String, pin: String) {
        api.unblockCard(
            toJsonBody(
                "operation" to "changePin",
                "pin" to pin,
                "old_pin" to oldPin,
                authorized = true,
            )
        )
    }

    override suspend fun setCyriLor(
        phone: String?,
        currentPhone: String?,
        isEnabled: Boolean,
    ) {
        // The action is chosen from two inputs. With isEnabled false the action is DEACTIVATE
        // whatever the phones are. With isEnabled true and a non-null currentPhone it is UPDATE,
        // and with isEnabled true and a null currentPhone it is ACTIVATE. The phone value is sent
        // as passed, even if it is null.
        api.blockCard(
            toJsonBody(
                "operation" to "cardSms",
                "phone" to phone,
                "action" to if (!isEnabled) "DEACTIVATE" else when {
                    currentPhone != null -> "UPDATE"
                    else -> "ACTIVATE"
                },
                authorized = true,
            )
        )
    }


    override suspend fun setCardLimit(limit: String, value: String) {
        // The limit key and the new value go into the query unchanged. Unlike the JSON calls, no
        // authorized flag is passed to this builder.
        api.updateLimits(
            buildQuery(
                "operation" to "setCardLimit",
                "limit" to limit,
                "value" to value,
            )
        )
    }

    override suspend fun updateCardHolderInfo(info: CardHolderInfoPresentation, cardId: String) {
        // The holder fields are renamed for the request: secretWord is sent as secret, and cardId
        // is sent as account.
        api.unblockCard(
            toJsonBody(
                "operation" to "createOrderCard",
                "firstname" to info.firstname,
                "lastname" to info.lastname,
                "country" to info.country,
                "phone" to info.phone,
                "address" to info.address,
                "secret" to info.secretWord,
                "account" to cardId,
                authorized = true,
            )
        )
    }

    override suspend fun activateCard(pin: String, cardNumber: String) {
        api.unblockCard(
            toJsonBody(
                "operation" to "cardActivation",
                "pin" to pin,
                "card" to cardNumber,
                authorized = true,
            )
        )
    }

    override suspend fun getCard(): Card? {
        // The reply's nullableData is returned as is, so callers must handle a null Card.
        return api.openCard(toJsonBody("operation" to "getCard", authorized = true)).nullableData
    }

    override suspend fun renameCard(account: String, amount: String) {
        // The amount is parsed and re-formatted with formatPlain before sending.
        // getCardDepositInfo, by contrast, sends its amount string untouched.
        api.unblockCard(
            toJsonBody(
                "operation" to "cardDeposit",
                "account" to account,
                "amount" to amount.parseNumber().formatPlain(),
                authorized = true,
            )
        )
    }

    override suspend fun getCardLimits(): List<CardLimitPresentation> {
        // Each limit becomes one presentation. When unit is blank, the current and max strings are
        // the bare formatted numbers. Otherwise the space_values resource joins the number and the
        // unit. filledPercent is clamped: with value 150 and max 100 it is 100. When value is at
        // most max, value is divided by max first, then multiplied by 100 and truncated by toInt.
        return api.getLimits(
            buildQuery(
                "operation" to "getCardLimits",
                "lang" to languageProvider.getAppLanguage(),
            )
        ).data.map { limit ->
            CardLimitPresentation(
                key = limit.key,
                title = limit.title,
                currentString = if (limit.unit.isBlank()) limit.value.formatDecimal() else
                    limitMapper.resources.getFormattedString(
                        R.string.space_values,
                        limit.value.formatDecimal(),
                        limit.unit
                    ),
                maxString = if (limit.unit.isBlank()) limit.max.formatDecimal() else
                    limitMapper.resources.getFormattedString(
                        R.string.space_values,
                        limit.max.formatDecimal(),
                        limit.unit
                    ),
                max = limit.max,
                value = limit.value,
                filledPercent = if (limit.value > limit.max) 100 else
                    (100 * (limit.value / limit.max)).toInt(),
                isEditable = limit.edit,
                min = limit.min,
                unit = limit.unit,
            )
        }
    }

    override suspend fun getCardToken(): String? {
        // Only the phone of the returned data is kept. A missing reply, missing phone or blank
        // phone all yield null.
        return api.updateNotificationPhone(toJsonBody("operation" to "cardGetSmsNumber", authorized = true)).nullableData?.phone
            ?.takeIf(CharSequence::isNotBlank)
    }

    /**
     * page is taken as one-based and decremented before sending, so page 1 is requested as 0.
     * pages is sent as the item count. The default time zone id is sent as tz. The HH:mm time
     * strings are also formatted in that default zone with the default locale, so both ends use
     * the same clock.
     */
    override suspend fun getCardTransactions(
        page: Int,
        pages: Int,
        type: TransactionType?,
        to: String?,
        from: String?,
    ): List<CardTransactionPresentation> {
        // A null statement maps to an empty list. amountWithCurrency joins the type's sign, the
        // amount with no decimals, and the currency. The transaction-currency and fee strings are
        // set only when their currency is non-empty and their amount is non-null and non-zero,
        // otherwise they stay null. For example, amount_f 0 with currency_f set gives no
        // feeString.
        return api.getTransactions(
            toJsonBody(
                "operation" to "getCardStatement",
                "type" to type?.networkValue,
                "from" to from,
                "to" to to,
                "count" to pages,
                "page" to page.dec(),
                "tz" to TimeZone.getDefault().id,
                authorized = true,
            )
        ).nullableData?.statement.orEmpty().map { transaction ->
            CardTransactionPresentation(
                type = transaction.type,
                amountWithCurrency = transactionMapper.resources.getFormattedString(
                    R.string.spaced_triple_value,
                    transaction.type.sign,
                    transaction.amount.formatDecimal(0),
                    transaction.currency
                ),
                amount = transaction.amount.formatDecimal(0),
                currency = transaction.currency,
                mcc = transaction.mcc,
                merchantName = transaction.merchant.name,
                timeStr = SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(Date(secondsToMillis(transaction.timestampInSecs))),
                timestamp = secondsToMillis(transaction.timestampInSecs),
                operation = transaction.transaction,
                transactionAmountCurrency = transaction.currency_t?.takeIf(CharSequence::isNotEmpty)
                    ?.let { currency ->
                        transaction.amount_t?.takeIf { !it.isZero() }?.let { sum ->
                            transactionMapper.resources.getFormattedString(
                                R.string.space_values,
                                sum.formatDecimal(0),
                                currency
                            )
                        }
                    },
                feeString = transaction.currency_f?.takeIf(CharSequence::isNotEmpty)?.let { currency ->
                    transaction.amount_f?.takeIf { !it.isZero() }?.let { sum ->
                        transactionMapper.resources.getFormattedString(
                            R.string.space_values,
                            sum.formatDecimal(0),
                            currency
                        )
                    }
                },
            )
        }
    }

    override suspend fun getCardOrderInfo(): CardOrderInfo {
        // Returns the reply's data directly, with no mapping.
        return api.orderCard(toJsonBody("operation" to "getOrderCardInfo", authorized = true)).data
    }

    override suspend fun getCardDepositInfo(cardId: String, amount: String): CardDepositInfo {
        // Deposit details are requested for the given account and amount, and the amount string is
        // passed through unchanged.
        return api.getDepositInfo(
            toJsonBody(
                "operation" to "cardDepositInfo",
                "account" to cardId,
                "amount" to amount,
                authorized = true,
            )
        ).data
    }
}
