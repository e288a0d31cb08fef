// Stand-in for the identity-verification SDK's configuration helpers (the SDK is a third-party
// verification service that no package registry serves): the session configuration's dictionary of
// country names by country code, as the applicant-data form shows the country fields, and the flags of
// the session's UI configuration (a JSON object) that let the flow skip a status screen.
package app.identity2

import com.google.gson.Gson
import com.google.gson.JsonObject

object FormUtils {

    fun labels(config: AppConfig): Map<String, String>? = config.sdkDict?.get("countries")

    fun skipPendingStatus(config: AppConfig, gson: Gson): Boolean = uiFlag(config, gson, "skipPendingStatus")

    fun skipRetryStatus(config: AppConfig, gson: Gson): Boolean = uiFlag(config, gson, "skipRetryStatus")

    fun skipFinalStatus(config: AppConfig, gson: Gson): Boolean = uiFlag(config, gson, "skipFinalStatus")

    /**
     * Whether the UI configuration (a JSON object) has an intro for the document set's side: an object
     * under the set's name with an entry for the side (scan_frontSide or scan_backSide).
     */
    fun hasConfig(config: AppConfig, gson: Gson, docType: String, backSide: Boolean): Boolean {
        val uiConf = config.uiConf?.takeIf(String::isNotBlank) ?: return false
        val set = gson.fromJson(uiConf, JsonObject::class.java)?.get(docType)?.takeIf { it.isJsonObject }?.asJsonObject ?: return false
        return set.has(if (backSide) "scan_backSide" else "scan_frontSide")
    }

    private fun uiFlag(config: AppConfig, gson: Gson, name: String): Boolean {
        val uiConf = config.uiConf?.takeIf(String::isNotBlank) ?: return false
        return gson.fromJson(uiConf, JsonObject::class.java)?.get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
    }
}
