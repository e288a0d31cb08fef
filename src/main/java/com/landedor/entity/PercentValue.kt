/*
 * Parcelable percent, value and currency triple, so it can be written to an Android Parcel or
 * Bundle.
 */
package com.landedor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PercentValue(val percent: Int, val value: Double, val currency: String): Parcelable
