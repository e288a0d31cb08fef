/*
 * Parcelable key with an optional value; when v is null, toClipData prints only the key and a
 * colon.
 */
package com.landedor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequisiteData(val k: String, val v: String?) : Parcelable
