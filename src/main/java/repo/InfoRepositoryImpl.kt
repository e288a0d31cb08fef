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

/**
 * Implements LoanTextsService. Every text request sends the language read from SessionStore at
 * call time, so a language change applies to the next request.
 */
internal class InfoRepositoryImpl(
    private val api: ApiService,
    private val settings: SessionStore,
    private val loanMapper: ViewerUtils
) : LoanTextsService {

    override suspend fun getCardTexts(): List<TextItem> {
        val body = CommonUtils.buildQuery(
            "information" to "getText",
            "t" to "card",
            "lang" to settings.getAppLanguage()
        )
        // Returns the response items without mapping.
        return api.getTextItems(body).data
    }

    override suspend fun getLoanTexts(): LoanTextsPresentation {
        val body = CommonUtils.buildQuery(
            "information" to "getText",
            "t" to "loan",
            "lang" to settings.getAppLanguage()
        )
        val raw = api.getLoanText(body)
        val types = raw.data
        // Each section's list of paragraphs is joined with a blank line between them: ["A", "B"]
        // becomes "A\n\nB", and an empty list gives an empty string. Titles are string resource
        // ids, resolved by the caller.
        return LoanTextsPresentation(
            loan = LoanTextItemPresentation(
                content = types.loan.text.joinToString("\n\n"),
                title = R.string.loan_sum_title
            ),
            collateral = LoanTextItemPresentation(
                content = types.collateral.text.joinToString("\n\n"),
                title = R.string.collateral_amount
            ),
            percent = LoanTextItemPresentation(
                content = types.rate.text.joinToString("\n\n"),
                title = R.string.percent_rate
            ),
            period = LoanTextItemPresentation(
                content = types.time.text.joinToString("\n\n"),
                title = R.string.loan_period
            ),
            total = LoanTextItemPresentation(
                content = types.total.text.joinToString("\n\n"),
                title = R.string.summary
            ),
            ltv = LoanTextItemPresentation(
                content = types.ltv.text.joinToString("\n\n"),
                title = R.string.ltv_indicator
            )
        )
    }

    override suspend fun getInformationMessage(): Message {
        val body = CommonUtils.toJsonBody(
            arrayOf(
                "information" to "getInformation"
            ),
            true
        )
        val response = api.getInfoMessage(body)
        // first() throws NoSuchElementException if the response carries no messages.
        return response.data.messages.first()
    }

    /**
     * This is a fixed local list, not a request. Codes such as "zh-rCN" use the Android resource
     * qualifier form, not plain language tags.
     */
    override fun getLanguages(): List<Language> = listOf(
        Language("ru", name = "Русский"),
        Language("en", name = "English"),
        Language("ar", name = "عرب"),
        Language("de", name = "Deutsch"),
        Language("es", name = "Español"),
        Language("fr", name = "Français"),
        Language("it", name = "Italiano"),
        Language("zh-rCN", name = "简体中文"),
        Language("zh-rTW", name = "繁體中文")
    )
}
