/*
 * Runs one cancellable one-second countdown on Dispatchers.Default and publishes the remaining
 * seconds through a StateFlow, where null means no countdown is active.
 */
package app.storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RetryTimer : CoroutineScope {

    private val job = SupervisorJob()

    val remainingSeconds = MutableStateFlow<Int?>(null)

    private var timerJob: Job? = null

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    // Counts down from 60 once per second, then clears the value
    fun startTimer() {
        // Each call replaces any running countdown with a new coroutine on Dispatchers.Default.
        val previous = timerJob
        timerJob = launch {
            // Joining the old job inside the new coroutine lets its last write land before the
            // reset to 60, so two loops never decrement together.
            previous?.cancelAndJoin()
            remainingSeconds.value = 60

            while (true) {
                delay(REFRESH_INTERVAL_MILLIS)

                // Trace: 60 reaches 0 after 60 ticks and becomes null on the 61st; an external
                // null also ends the loop on the next tick.
                val remaining = remainingSeconds.value ?: 0
                if (remaining == 0) {
                    remainingSeconds.value = null
                    break
                }

                remainingSeconds.value = remaining - 1
            }
        }
    }

    companion object {
        const val REFRESH_INTERVAL_MILLIS = 1000L
    }
}
