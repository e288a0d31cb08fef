/*
 * Kinds of contact to verify, each with a lowercase label.
 */
package app.status

enum class ValidationIdentifierType(@JvmField val label:String) {
 EMAIL ("email"),
 PHONE("phone"),
 UNKNOWN("unknown")
}
