package app.status

/**
 * UNKNOWN makes the verification screen show neither the email nor the phone input.
 */
enum class ValidationIdentifierType(val label:String) {
 EMAIL ("email"),
 PHONE("phone"),
 UNKNOWN("unknown")
}
