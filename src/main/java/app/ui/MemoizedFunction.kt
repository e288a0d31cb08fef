package app.ui

import kotlin.reflect.KProperty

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

    /**
     * Lets a fragment property read its argument through `by`: the first read evaluates with the
     * fragment, later reads return that result.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: R, property: KProperty<*>): T = evaluate(thisRef) as T
}
