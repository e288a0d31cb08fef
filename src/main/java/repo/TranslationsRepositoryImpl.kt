/*
 * Keeps a local translation cache in step with the server and answers lookups from it.
 * clearTranslationsCache refreshes only when the staleness check says so. It then requests
 * translations for the app language, falling back to the device locale, and replaces the stored
 * rows with the response. getTranslation reads only the local DAO, so it yields null whenever the
 * DAO has no matching row.
 */
package repo

import app.api.TranslationsApi
import app.api.UserApi
import com.landedor.entity.translations.TranslationsTheme
import app.accounts.TranslationDao
import models.TranslationModel
import api.remote.ApiService
import app.loan.schedule.LoanSchedulePresenter
import app.storage.SessionStore
import app.ui.CommonUtils
import app.ui.DateTimeHelper
import java.util.Locale

class TranslationsRepositoryImpl(
    private val api: ApiService,
    private val dao: TranslationDao,
    private val prefs: SessionStore,
    private val userRepository: UserApi,
    private val translationsStore: LoanSchedulePresenter
) : TranslationsApi {

    private suspend fun isTranslationsUpdateRequired(): Boolean {
        // Обновляем, если переводов нет, сменился язык приложения или изменилась версия переводов пользователя
        if (CommonUtils.isZeroInt(dao.countTranslations())) return true

        val user = prefs.getUser()
        val currentTranslationLocale = dao.getCurrentTranslation()?.lang
        if (currentTranslationLocale != prefs.getAppLanguage()) return true

        // The server copy of the user is fetched only if the stored timestamp passes
        // isOlderThanHour; a null user or timestamp makes this comparison false, so no request is
        // made.
        if (user?.updatedAtMillis?.let { DateTimeHelper.isOlderThanHour(it) } == true) {
            val updatedUser = userRepository.getUser()
            if (user.lang_v != updatedUser.lang_v) return true
        }
        return false
    }

    override suspend fun clearTranslationsCache() {
        // Returns without any network call while the cache is current, so calling this often stays
        // cheap.
        if (!isTranslationsUpdateRequired()) return

        val body = CommonUtils.toJsonBody(
            items = arrayOf(
                "information" to "getTranslation",
                "lang" to (prefs.getAppLanguage() ?: Locale.getDefault().language)
            ),
            returnNull = true
        )
        val response = api.getTranslations(body)

        // Only deposits entries are kept, each tagged DEPOSITS with the app language.
        val entities = response.data.deposits.map { entry ->
            TranslationModel(
                key = entry.key,
                theme = TranslationsTheme.DEPOSITS,
                lang = prefs.getAppLanguage() ?: Locale.getDefault().language,
                value = entry.value
            )
        }
        // Whatever the response held is written, including an empty deposits list.
        dao.replaceTranslations(entities)
    }

    override suspend fun getTranslation(key: String, theme: TranslationsTheme): String? {
        return dao.getTranslation(key, theme = theme)?.value
    }
}
