package jp.ralralia.network.monitoring

import android.app.Application
import android.net.ConnectivityManager

/**
 * Reports a network as available while the active network is connected.
 */
class AppNetworkMonitor(private val application: Application) : NetworkMonitor {
    @Suppress("DEPRECATION")
    override fun isNetworkAvailable(): Boolean =
        application.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
