/*
 * Defines an IOException that always carries the fixed message "No Network Available".
 */
package jp.ralralia.network

import java.io.IOException

class NoNetworkException : IOException("No Network Available")
