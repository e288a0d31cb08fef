/*
 * Holds an LTV, its change and the resulting LTV, and is parcelable.
 */
package com.landedor.entity.services.loans

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LtvCalculation(
    val ltv: Float,
    val diff: Float,
    val newLtv: Float
) : Parcelable {
    /**
     * Puts a minus before diff, so 2.5 becomes "- 2.5%".
     */
    val prettyDiff: String
        get() = "- ${diff}%"
}
