package app.listeners

/**
 * Public, unlike the internal BooleanConsumer, so it is visible outside this module.
 */
val BooleanSink: (Boolean) -> Unit = {
    // Do Nothing
}
