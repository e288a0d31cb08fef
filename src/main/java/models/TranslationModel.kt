/*
 * Immutable record holding one translated value for a key, theme and language.
 */
package models

import com.landedor.entity.translations.TranslationsTheme

data class TranslationModel(
    @JvmField val key: String,
    @JvmField val theme: TranslationsTheme,
    @JvmField val lang: String,
    @JvmField val value: String
)
