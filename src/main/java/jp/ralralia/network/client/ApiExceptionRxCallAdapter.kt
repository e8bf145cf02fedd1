/*
 * Contract for handling a throwable raised by a Retrofit call.
 */
package jp.ralralia.network.client

import retrofit2.Call

interface ApiExceptionRxCallAdapter {
    fun execute(call: Call<Any>, e: Throwable)
}
