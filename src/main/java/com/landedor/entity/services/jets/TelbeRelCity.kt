/*
 * Maps a city from JSON via Gson, pairing its numeric id with the city and country names.
 */
package com.landedor.entity.services.jets

import com.google.gson.annotations.SerializedName

data class TelbeRelCity(
    @SerializedName("city_id") val cityId: Int,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("country_name") val countryName: String
)
