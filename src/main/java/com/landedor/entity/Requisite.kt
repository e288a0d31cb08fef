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

    fun toClipData(): String {
        return data.toClipData()
    }
}
