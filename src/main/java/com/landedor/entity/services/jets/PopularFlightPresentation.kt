/*
 * Holds a popular flight ready for display, keeping both the city objects and SpannableString
 * renderings of their names, with price and flight time preformatted. Equality and hashing are
 * overridden together, and hashing uses city ids where equality compares whole cities, so equal
 * objects still hash alike.
 */
package com.landedor.entity.services.jets

import android.text.SpannableString

data class PopularFlightPresentation(
    val id: Int,
    val jet: IdName,
    val cityTo: TelbeRelCity,
    val cityFrom: TelbeRelCity,
    val spannableCityTo: SpannableString,
    val spannableCityFrom: SpannableString,
    val seatingCount: Int,
    val prettyFlightTime: String,
    val prettyPrice: String,
    val previewUrl: String? = null
) {
    // Spannable city names are compared by their text only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopularFlightPresentation) return false
        if (id != other.id) return false
        if (jet != other.jet) return false
        if (cityTo != other.cityTo) return false
        if (cityFrom != other.cityFrom) return false
        // Comparing toString() ignores styling spans, so two presentations differing only in
        // highlighting count as equal.
        if (spannableCityTo.toString() != other.spannableCityTo.toString()) return false
        if (spannableCityFrom.toString() != other.spannableCityFrom.toString()) return false
        if (seatingCount != other.seatingCount) return false
        if (prettyFlightTime != other.prettyFlightTime) return false
        if (prettyPrice != other.prettyPrice) return false
        if (previewUrl != other.previewUrl) return false

        return true
    }

    // Only the id is multiplied; the remaining parts are summed.
    override fun hashCode(): Int {
        var result = id
        // For example, id 2 and jet.id 5 give 31*2+5 = 67 before the other terms are added.
        result = 31 * result + jet.id
        // Because the city ids are summed, a flight from city 3 to 7 hashes like one from 7 to 3,
        // while equals still tells them apart.
        result = result + cityTo.cityId + cityFrom.cityId
        result = result + seatingCount
        result = result + prettyFlightTime.hashCode()
        result = result + prettyPrice.hashCode()
        result = result + (previewUrl?.hashCode() ?: 0)
        return result
    }
}
