/*
 * Contract supplying three remote API clients, one getter for each.
 */
package app.network

import api.remote.CardApi
import api.remote.CyneRaApi
import api.remote.ServicesApi

interface ServiceProvider {
    fun getPrimaryApi(): CardApi
    fun getSecondaryApi(): ServicesApi
    fun getTertiaryApi(): CyneRaApi
}
