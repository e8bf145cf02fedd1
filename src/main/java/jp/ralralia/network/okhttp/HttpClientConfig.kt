/*
 * Carries the user agent string and connect timeout, with its time unit.
 */
package jp.ralralia.network.okhttp

import java.util.concurrent.TimeUnit

class HttpClientConfig(
    @JvmField val userAgent: String,
    @JvmField val connectTimeout: Long,
    @JvmField val connectTimeoutUnit: TimeUnit,
)
