/*
 * Removes this monitor's network callback from the connectivity manager, ending its updates.
 */
package app.launch

import app.core.NetworkMonitor

/**
 * Connectivity work
 */
internal fun NetworkMonitor.unregisterCallbackCoroutine() {
    connectivityManager.unregisterNetworkCallback(networkCallback)
}
