/*
 * Wraps a string-to-string map; getAllTranslations returns that same map instance.
 */
package com.landedor.entity.translations

data class TranslationsNetwork(
    val deposits: Map<String, String>
) {
    fun getAllTranslations() = deposits
}
