/*
 * Wraps a lambda as a Function0 whose invoke simply runs it.
 */
package app.dialog

class ActionWrapper(private val action: () -> Unit) : Function0<Unit> {

    override fun invoke() = action.invoke()
}
