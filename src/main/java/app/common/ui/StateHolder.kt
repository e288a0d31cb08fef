/*
 * Passes a watched field to a setter only when a held state exists and its value differs from the
 * provider's current state.
 */
package app.common.ui

class StateHolder<State>(val stateProvider: () -> State?) {

    var state: State? = null
    val watcher: FieldWatcher = FieldWatcher()

    inner class FieldWatcher {

        fun <Field> watchField(
            getter: State.() -> Field,
            setter: (Field) -> Unit
        ) {
            val state = state ?: return
            val field = getter(state)
            // With no current state, the held value is always passed on.
            val actual = stateProvider() ?: run {
                setter(field)
                return
            }
            val actualField = getter(actual)
            if (field != actualField) setter(field)
        }
    }
}
