/*
 * Single-method callback interface that Kotlin callers can pass as a lambda.
 */
package app.core

fun interface ActionListener {
    fun trigger()
}
