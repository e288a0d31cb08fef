// Stand-in for the identity-verification SDK's configuration helpers (the SDK is a third-party
// verification service that no package registry serves): the session configuration's dictionary of
// country names by country code, as the applicant-data form shows the country fields.
package app.identity2

object FormUtils {

    fun labels(config: AppConfig): Map<String, String>? = config.sdkDict?.get("countries")
}
