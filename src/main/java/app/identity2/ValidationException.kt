package app.identity2

/**
 * Validation error carrying the list of fields.
 */
class ValidationException(val fields: List<String>) : Exception()
