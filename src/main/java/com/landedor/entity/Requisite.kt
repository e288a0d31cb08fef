package com.landedor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so Requisite() is an empty instance with no data.
 */
@Parcelize
data class Requisite(
        val currency: String = "",
        val type: String = "",
        val data: List<RequisiteData> = emptyList()
): Parcelable {

    /**
     * Calls a one-argument toClipData with the data list; this zero-argument member cannot take
     * it.
     */
    fun toClipData(): String {
        return toClipData(data)
    }
}
