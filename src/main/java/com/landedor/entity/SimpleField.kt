/*
 * Parcelable title and value pair; copyable defaults to false.
 */
package com.landedor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleField(
    val title: String,
    val value: String,
    val copyable: Boolean = false
) : Parcelable
