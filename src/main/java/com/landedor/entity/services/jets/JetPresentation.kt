/*
 * Holds a jet's display-ready details, with flight time, price and cabin height already formatted
 * as strings.
 */
package com.landedor.entity.services.jets

data class JetPresentation(
    val id: Int,
    val name: String,
    val seatingCount: Int,
    val prettyFlightTime: String,
    val prettyPrice: String,
    val previewUrl: String? = null,
    val prettyCabinHeight: String
) {
    fun toIdName(): IdName = IdName(id, name)
}
