/*
 * Builds the OAuth Retrofit client on first use and offers a blocking token refresh over it. The
 * client uses snake_case JSON naming and a base URL made from the configured guest server and host
 * names. refreshToken runs on the calling thread and returns null rather than throwing.
 */
package jp.ralralia.network.auth

import com.google.gson.FieldNamingPolicy

import java.io.IOException

import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.ApiExceptionRxCallAdapter
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.GsonCustomConverterFactory
import jp.ralralia.network.client.JSON

import logging.Logger

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class OAuthApiService(
    client: OkHttpClient,
    private val configuration: ConfigurationManager,
    rxCallAdapter: RxJava3CallAdapterFactory,
    private val exceptionCallAdapter: ApiExceptionRxCallAdapter,
    json: JSON
) {
    /**
     * The configuration is read once, when this is first accessed, so later changes to the server
     * or host names never reach the client.
     */
    val service: OAuthApi by lazy {
        // newBuilder copies the shared Gson, so the naming policy applies only here; for example,
        // a field refreshToken maps to refresh_token.
        val gson = json.gson.newBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl("https://${configuration.guestServerName}.${configuration.hostName}/")
            .addConverterFactory(GsonCustomConverterFactory.create(gson))
            .addCallAdapterFactory(rxCallAdapter)
            .build()
        retrofit.create(OAuthApi::class.java)
    }

    fun refreshToken(refreshToken: String): OAuthTokenResponse? {
        val call = service.refreshToken(
            configuration.apiKey,
            refreshToken,
            REFRESH_GRANT_TYPE
        )

        return try {
            // A non-2xx reply doesn't throw, but body() is then null, so HTTP errors also yield
            // null. Only I/O failures reach the catch, where they are logged and reported.
            call.execute().body()
        } catch (e: IOException) {
            Logger.log(e, "Failed to refresh token.")
            @Suppress("unchecked_cast")
            exceptionCallAdapter.execute(call as Call<Any>, e)
            null
        }
    }

    companion object {
        private const val REFRESH_GRANT_TYPE = "refresh_token"
    }
}
