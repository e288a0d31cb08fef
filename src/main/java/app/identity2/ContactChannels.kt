/*
 * Returns true only for exactly "email" or "phone"; the check is case-sensitive.
 */
package app.identity2

object ContactChannels {
    fun isContactType(contactType: String): Boolean = contactType == "email" ||
            contactType == "phone"
}
