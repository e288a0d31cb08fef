package app.listeners

/**
 * Placeholder String callback that discards its argument.
 */
internal val NoOpStringConsumer: (String) -> Unit = {
    // Do Nothing
}
