/*
 * Enumerates translation themes, of which DEPOSITS is the only one.
 */
package com.landedor.entity.translations

enum class TranslationsTheme {
    DEPOSITS,
}
