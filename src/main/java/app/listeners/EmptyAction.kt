package app.listeners

/**
 * Placeholder action that does nothing when invoked.
 */
internal val EmptyAction: () -> Unit = {
    // Do Nothing
}
