/*
 * Supplies informational content to the app: card texts, loan explanation texts, one info message
 * and a fixed list of languages. Each network method builds a request body from fixed keys, sends
 * it through the API service and returns or reshapes the response's data field. The two text
 * requests also add the language read from the session store. Loan texts become one presentation
 * entry per loan parameter, pairing the server text with a local string resource title.
 */
package repo

import com.landedor.entity.LoanTextItemPresentation
import com.landedor.entity.LoanTextsPresentation
import com.landedor.entity.TextItem
import com.landedor.entity.user.Language
import com.landedor.entity.user.Message

import app.api.LoanTextsService

import api.remote.ApiService

import app.storage.SessionStore

import app.ui.CommonUtils

import landedor.com.R

import app.viewer.ViewerUtils

internal class InfoRepositoryImpl(
    private val api: ApiService,
    private val settings: SessionStore,
    private val loanMapper: ViewerUtils
) : LoanTextsService {

    /**
     * Requests texts of type "card" in the current app language and returns the response's data
     * list without further mapping.
     */
    override suspend fun getTextItems(): List<TextItem> {
        val body = CommonUtils.buildQuery(
            "information" to "getText",
            "t" to "card",
            "lang" to settings.getAppLanguage()
        )
        return api.getTextItems(body).data
    }

    /**
     * Each of the six loan sections arrives as a list of paragraphs joined with a blank line
     * between them, so ["A", "B"] becomes "A\n\nB" and an empty list becomes an empty string.
     */
    override suspend fun getLoanTexts(): LoanTextsPresentation {
        val body = CommonUtils.buildQuery(
            "information" to "getText",
            "t" to "loan",
            "lang" to settings.getAppLanguage()
        )
        val raw = api.getLoanText(body)
        val types = raw.data
        return LoanTextsPresentation(
            loan = LoanTextItemPresentation(
                text = types.loan.text.joinToString("\n\n"),
                titleRes = R.string.loan_sum_title
            ),
            collateral = LoanTextItemPresentation(
                text = types.collateral.text.joinToString("\n\n"),
                titleRes = R.string.collateral_amount
            ),
            rate = LoanTextItemPresentation(
                text = types.rate.text.joinToString("\n\n"),
                titleRes = R.string.percent_rate
            ),
            time = LoanTextItemPresentation(
                text = types.time.text.joinToString("\n\n"),
                titleRes = R.string.loan_period
            ),
            total = LoanTextItemPresentation(
                text = types.total.text.joinToString("\n\n"),
                titleRes = R.string.summary
            ),
            ltv = LoanTextItemPresentation(
                text = types.ltv.text.joinToString("\n\n"),
                titleRes = R.string.ltv_indicator
            )
        )
    }

    /**
     * Unlike the text requests, this body is built with toJsonBody and carries no language;
     * first() throws NoSuchElementException when the server returns no messages, so callers get
     * either the first message or that exception.
     */
    override suspend fun getMessages2(): Message {
        val body = CommonUtils.toJsonBody(
            arrayOf(
                "information" to "getInformation"
            ),
            true
        )
        val response = api.getInfoMessage(body)
        return response.data.messages.first()
    }

    /**
     * Built locally with no network call, which is why it is not suspending; the Chinese codes use
     * the Android resource qualifier form with "r" before the region.
     */
    override fun getMessageCount(): List<Language> = listOf(
        Language("ru", title = "Русский"),
        Language("en", title = "English"),
        Language("ar", title = "عرب"),
        Language("de", title = "Deutsch"),
        Language("es", title = "Español"),
        Language("fr", title = "Français"),
        Language("it", title = "Italiano"),
        Language("zh-rCN", title = "简体中文"),
        Language("zh-rTW", title = "繁體中文")
    )
}
