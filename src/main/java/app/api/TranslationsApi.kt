/*
 * Looks up a translation by key and TranslationsTheme, with a nullable result, and clears the
 * translations cache.
 */
package app.api

import com.landedor.entity.translations.TranslationsTheme

interface TranslationsApi {
    suspend fun getTranslation(key: String, mode: TranslationsTheme): String?
    suspend fun clearTranslationsCache()
}
