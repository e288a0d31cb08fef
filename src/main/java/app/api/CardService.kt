package app.api

import com.landedor.entity.CardLimitPresentation
import com.landedor.entity.card.Card
import com.landedor.entity.card.CardBlockOperation
import com.landedor.entity.card.CardDepositInfo
import com.landedor.entity.card.CardHolderInfoPresentation
import com.landedor.entity.card.CardOrderInfo
import com.landedor.entity.card.TransactionType

interface CardService {
    suspend fun applyCardOperation(data: CardBlockOperation)
    suspend fun changeCardPin(password: String, email: String)
    /**
     * Returns null when there is no card, so callers must handle that case.
     */
    suspend fun getCard(): Card?
    suspend fun getCardDepositInfo(currency: String, accountId: String): CardDepositInfo?
    suspend fun getCardHolderInfo(holderInfo: CardHolderInfoPresentation, code: String)
    /**
     * Both the list and getCardOrderInfo's result may be null, separately from an empty list.
     */
    suspend fun getCardLimits(): List<CardLimitPresentation>?
    suspend fun getCardOrderInfo(): CardOrderInfo?
    suspend fun getCardTransactions(
        limit: Int,
        page: Int,
        type: TransactionType?,
        cardId: String?,
        txId: String?
    ) : Any
    suspend fun renameCard(id: String, newName: String)
    suspend fun setCardNickname(id: String, newName: String)
    suspend fun setCardLimit(limit: String, value: String)
    /**
     * Only the status is required. The card id and the notifications type may be null.
     */
    suspend fun setCyriLor(
        cardId: String?,
        notificationsType: String?,
        notificationsStatus: Boolean
    )

    suspend fun getCardToken(): String
    /**
     * deleteCard takes a token string. getCardToken is the member here that returns one.
     */
    suspend fun deleteCard(token: String, nickname: String)
}
