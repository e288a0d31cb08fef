/*
 * Sorts an LTV percent into three bands using two thresholds and returns a color resource for that
 * band.
 */
package com.landedor.entity.services.loans

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import landedor.com.R

@Parcelize
data class LtvGroup(
    val actual: Float,
    val marginThreshold: Float,
    val liquidationThreshold: Float
) : Parcelable {

    /**
     * Checks run in order: below margin is green, at or above liquidation is error, anything else
     * is primary; with margin 70 and liquidation 85, a value of 85 gives colorError.
     */
    fun getLtvColor(percent: Float): Int {
        return when {
            (percent < marginThreshold) -> R.color.green
            (percent >= liquidationThreshold) -> R.color.colorError
            else -> R.color.colorPrimary
        }
    }

    /**
     * Uses the same bands with a green, red or yellow palette.
     */
    fun getLtvIndicatorColor(percent: Float): Int {
        return when {
            (percent < marginThreshold) -> R.color.green
            (percent >= liquidationThreshold) -> R.color.red
            else -> R.color.yellow
        }
    }

    val actualColor: Int get() = getLtvColor(actual)

}
