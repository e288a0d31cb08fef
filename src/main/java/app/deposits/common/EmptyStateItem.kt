/*
 * Singleton marker placed in item lists to stand for an empty-state row.
 */
package app.deposits.common

object EmptyStateItem
