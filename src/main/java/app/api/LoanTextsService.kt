/*
 * Declares suspend reads of loan texts, messages and text items, plus getMessageCount, which does
 * not suspend and returns a nullable Any.
 */
package app.api

import com.landedor.entity.LoanTextsPresentation
import com.landedor.entity.TextItem
import com.landedor.entity.user.Message

interface LoanTextsService {
    suspend fun getLoanTexts(): LoanTextsPresentation?

    suspend fun getMessages2(): Message
    fun getMessageCount(): Any?

    suspend fun getTextItems(): List<TextItem>
}
