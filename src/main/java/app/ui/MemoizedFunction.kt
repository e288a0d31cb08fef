package app.ui

/**
 * function runs only on the first evaluate; later inputs are ignored and the first result
 * returned.
 */
class MemoizedFunction<R, T>(val function: (R) -> T) {
    object Unset

    var value: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    fun evaluate(input: R): T? {
        if (value == Unset) {
            value = function(input)
        }

        return value as T?
    }
}
