package com.landedor.entity

/**
 * Value commas hide as hyphens while join commas are stripped, then return.
 */
fun List<RequisiteData>.toClipData(): String {
    return joinToString(",") {
        """
                                    
                    ${if (it.v == null) "${it.k.trim()}:" else "${it.k.trim()}:\n                    ${it.v?.trim()?.replace(",", "-")}"}
                                    
                """.trimIndent()
    }.replace(",", "").replace("-", ",")
}
