package app.listeners

/**
 * Placeholder Boolean callback that discards its argument.
 */
internal val BooleanConsumer: (Boolean) -> Unit = {
    // Do Nothing
}
