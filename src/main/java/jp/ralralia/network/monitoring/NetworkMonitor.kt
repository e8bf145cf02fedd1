package jp.ralralia.network.monitoring

/**
 * A monitor that checks and reports network connectivity.
 */
interface NetworkMonitor {
    /**
     * Reports whether a network connection is available at the time of the call.
     */
    fun isNetworkAvailable(): Boolean
}
