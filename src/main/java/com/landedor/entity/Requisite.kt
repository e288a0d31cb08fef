/*
 * Parcelable requisite with a currency, a type and key–value entries, plus a conversion of those
 * entries to clipboard text.
 */
package com.landedor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Requisite(
        val currency: String = "",
        val type: String = "",
        val data: List<RequisiteData> = emptyList()
): Parcelable {

    /**
     * Delegates to the list extension below, so an empty data list gives an empty string.
     */
    fun toClipData(): String {
        return data.toClipData()
    }
}

/**
 * Value commas hide as NUL characters while join commas are stripped, then return.
 */
fun List<RequisiteData>.toClipData(): String {
    // Each entry becomes the trimmed key and a colon, plus a newline and the trimmed value when v
    // is non-null. Commas in keys are dropped. For example, a value " a,b " gives "a,b", while a
    // key "x,y" gives "xy".
    return joinToString(",") {
        """
                                    
                    ${if (it.v == null) "${it.k.trim()}:" else "${it.k.trim()}:\n                    ${it.v?.trim()?.replace(",", "\u0000")}"}
                                    
                """.trimIndent()
    }.replace(",", "").replace("\u0000", ",")
}
