/*
 * Holds a Parcelable currency entry. Gson fills currency from the JSON key "name" and name from
 * the JSON key "title", so the Kotlin names are swapped relative to the JSON.
 */
package com.landedor.entity.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Parcelize
data class Currency(
        @b_2("name")
        val currency: String,
        @b_2("title")
        val name: String
): Parcelable
