package app.ui

/**
 * Combines field checks: Valid when every one passed, otherwise Invalid with the errors of all
 * failed fields, in the order given.
 */
fun <E> validate(vararg results: Result<*, E>): Result<Unit, List<E>> {
    val errors = results.filterIsInstance<Result.Invalid<E>>().map { it.e }
    return if (errors.isEmpty()) Result.Valid(Unit) else Result.Invalid(errors)
}
