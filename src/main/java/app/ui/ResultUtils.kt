/*
 * Helpers to branch on, merge and build Result values.
 */
package app.ui

object ResultUtils {

    fun <A, E, R> Result<A, E>.fold(
        onValid: (A) -> R,
        onInvalid: (E) -> R
    ): R = when (this) {
        is Result.Valid -> onValid(this.a)
        is Result.Invalid -> onInvalid(this.e)
    }

    /**
     * Gathers the errors of every Invalid in order; any error yields Invalid of that list,
     * otherwise Valid(null), so valid values are dropped.
     */
    fun <E> collectValid(vararg results: Result<*, E>): Result<Any?, List<E>> =
        results.mapNotNull { if (it is Result.Invalid) it.e else null }.let {
            when {
                it.isNotEmpty() -> Result.Invalid(it)
                else -> Result.Valid(null)
            }
        }

    fun <T,E> T.ofPredicate(error:E,predicate: (T)-> Boolean):Result<T,E> = when{
        predicate(this) -> Result.Valid(this)
        else -> Result.Invalid(error)
    }


}
