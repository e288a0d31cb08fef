package app.ui

/**
 * Checks one form value: Valid carries the value, Invalid the field's error.
 */
fun <A, E> validateField(value: A, error: E, isValid: (A) -> Boolean): Result<A, E> =
    if (isValid(value)) Result.Valid(value) else Result.Invalid(error)
