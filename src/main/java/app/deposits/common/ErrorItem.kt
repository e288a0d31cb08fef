package app.deposits.common

/**
 * Singleton marker row shown when a list failed to load; tapping it retries.
 */
object ErrorItem
