// Stand-in for the identity-verification SDK's locale holder (the SDK is a third-party verification
// service that no package registry serves): the language the session was started with, else the
// device's.
package ui

import java.util.Locale

object LocaleProvider {

    /** Set when the SDK's host starts a session. */
    @JvmStatic
    var sessionLocale: Locale? = null

    @JvmStatic
    fun getLocale(): Locale = sessionLocale ?: Locale.getDefault()
}
