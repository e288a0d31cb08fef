/*
 * Singleton marker appended after the real items while a page is loading.
 */
package app.deposits.common

object LoadingItem
