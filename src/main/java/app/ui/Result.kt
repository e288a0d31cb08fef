/*
 * A two-case outcome holding either a valid value or an error.
 */
package app.ui

sealed class Result<out A, out E>
{
    data class Valid<out A>(val a: A) : Result<A, Nothing>()
    data class Invalid<out E>(val e: E) : Result<Nothing, E>()
}
