/*
 * A reducer's result: a null state keeps the current one, and a null cmd runs nothing.
 */
package app.elm

data class Update<State, Cmd>(
    val state: State? = null,
    val cmd: Cmd? = null
)
