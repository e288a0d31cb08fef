/*
 * Tracks whether the device has a usable network and publishes the answer through the isOnline
 * state flow. The constructor first seeds the flag from the current active network. It then
 * registers networkCallback, whose onAvailable and onLost update a set of live networks under a
 * lock and recompute the flag. On Android N and later the callback follows the default network; on
 * older releases it follows any network that offers cellular or Wi-Fi.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow as r0_2

class NetworkMonitor(context: Context) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Starts as true, but init overwrites it before the constructor returns.
     */
    val isOnline: r0_2<Boolean> = r0_2(true)
    private val availableNetworks = HashSet<Network>()
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(availableNetworks) {
                // The default-network callback reports one current network, so older entries are
                // dropped before the new one is added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) availableNetworks.clear()
                availableNetworks.add(network)
                isOnline.value = true
            }
        }
        override fun onLost(network: Network) {
            synchronized(availableNetworks) {
                availableNetworks.remove(network)
                // The flag turns false only when no tracked network remains; for example, before
                // N, losing Wi-Fi while cellular is still up keeps it true.
                isOnline.value = availableNetworks.isNotEmpty()
            }
        }
    }

    init {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        val isConnected =
            capabilities?.run {
                // Only Wi-Fi or cellular counts, so an Ethernet-only device or one with no active
                // network starts as false.
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } ?: false
        isOnline.value = isConnected

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val networkRequest =
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
    }
}
