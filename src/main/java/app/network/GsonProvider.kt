/*
 * Exposes a single Gson built with default GsonBuilder settings.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonProvider {
    val gson: Gson = GsonBuilder().create()
}
