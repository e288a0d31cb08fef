package models

import com.landedor.entity.translations.TranslationsTheme

/**
 * As a data class, equality compares key, theme, lang and value together.
 */
data class TranslationModel(
    val key: String,
    val theme: TranslationsTheme,
    val lang: String,
    val value: String
)
