/*
 * Holds an actor's result: an optional follow-up message and optional news.
 */
package app.elm

data class SideEffect<Msg, News>(
    val msg: Msg? = null,
    val news: News? = null
) {
    companion object {
        suspend inline fun <Msg, News> complete(
            block: suspend () -> Unit
        ): SideEffect<Msg, News> {
            // Any failure from block is dropped, and an empty SideEffect is returned either way.
            runCatching { block() }
            return SideEffect()
        }
    }
}
