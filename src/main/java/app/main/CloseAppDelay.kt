/*
 * Waits five seconds, then clears the fragment's backPressedOnce flag.
 */
package app.main

import kotlinx.coroutines.delay

internal class CloseAppDelay(private val fragment: MainFragment) {
    suspend fun run() {
        delay(5000)
        fragment.backPressedOnce = false
    }
}
