/*
 * Publishes whether the default network has validated internet access as a StateFlow. A rough
 * first value is set at construction, then the registered default-network callback overwrites it
 * on each capability change or loss.
 */
package xyz.calvevan.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConnectionStateListener(context: Context) {
  private val _connectionState = MutableStateFlow(false)
  val connectionState: StateFlow<Boolean> = _connectionState
  private val connectivityManager: ConnectivityManager =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  private val connectivityManagerCallback: ConnectivityManager.NetworkCallback =
    object : ConnectivityManager.NetworkCallback() {
      override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Both capabilities are needed because a network can offer internet without being
        // validated, for example behind a captive portal, and that case reports false.
        _connectionState.value = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
      }

      override fun onLost(network: Network) {
        _connectionState.value = false
      }
    }

  init {
    // Any non-null active network counts as connected here, even an unvalidated one, until the
    // first capability callback replaces the value.
    _connectionState.value = connectivityManager.activeNetwork != null
    connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback)
  }
}
