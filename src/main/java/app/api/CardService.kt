/*
 * Declares suspend calls for card actions and reads: blocking operations, PIN, limits, renaming,
 * activation, holder info, transactions and notification settings. Most reads return nullable
 * results, so callers must handle a missing value.
 */
package app.api

import com.landedor.entity.CardLimitPresentation
import com.landedor.entity.card.Card
import com.landedor.entity.card.CardBlockOperation
import com.landedor.entity.card.CardDepositInfo
import com.landedor.entity.card.CardHolderInfoPresentation
import com.landedor.entity.card.CardOrderInfo
import com.landedor.entity.card.CardTransactionPresentation
import com.landedor.entity.card.TransactionType

interface CardService {
    suspend fun applyCardOperation(data: CardBlockOperation)
    suspend fun updateCardPin(oldPin: String, pin: String)
    /**
     * Takes no card id, so it fetches the card without the caller choosing one, and it may return
     * null.
     */
    suspend fun getCard(): Card?
    suspend fun getCardDepositInfo(currency: String, accountId: String): CardDepositInfo?
    suspend fun updateCardHolderInfo(cardHolderInfo: CardHolderInfoPresentation, account: String)
    /**
     * The list itself is nullable, so callers must separate a null result from an empty list.
     */
    suspend fun getCardLimits(): List<CardLimitPresentation>?
    suspend fun getCardOrderInfo(): CardOrderInfo?
    suspend fun getCardTransactions(
        page: Int,
        pages: Int,
        type: TransactionType?,
        to: String?,
        from: String?
    ) : List<CardTransactionPresentation>
    suspend fun renameCard(id: String, newName: String)
    suspend fun activateCard(pin: String, cardNumber: String)
    suspend fun setCardLimit(limit: String, value: String)
    /**
     * cardId and notificationsType accept null, but notificationsStatus is always required.
     */
    suspend fun setCyriLor(
        cardId: String?,
        notificationsType: String?,
        notificationsStatus: Boolean
    )

    /**
     * The SMS-notification phone of the card, or null when none is set.
     */
    suspend fun getCardToken(): String?
}
