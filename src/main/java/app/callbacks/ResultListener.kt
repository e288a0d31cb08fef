/*
 * Single-method callback that delivers an OperationType2 result, so a Kotlin lambda can implement
 * it.
 */
package app.callbacks

import feature.model.OperationType2

fun interface ResultListener {
    fun onResult(result: OperationType2)
}
