/*
 * Builds a Retrofit UnAuthorizedApi for the guest server the first time service is read. It pins
 * that host's certificates to the configured SPKI values and adds every injected interceptor and
 * the connect timeout. Dates are parsed with a yyyy-MM-dd Gson format.
 */
package jp.ralralia.network.client

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import jp.ralralia.network.okhttp.HttpClientConfig
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class UnAuthorizedApiService(
    internal val configurationManager: ConfigurationManager,
    internal val interceptors: Set<Interceptor>,
    private val rxCallAdapter: RxJava3CallAdapterFactory,
    private val httpClientConfig: HttpClientConfig
) {

    val service: UnAuthorizedApi by lazy {
        val certificatePinnerBuilder = CertificatePinner.Builder()
        val apiSpki = configurationManager.apiSPKI
        // Each SPKI pin is registered for the host guestServerName.hostName. An empty list gives a
        // pinner with no pins, so OkHttp then checks no pins for that host.
        apiSpki.map {
            certificatePinnerBuilder.add(
                "${configurationManager.guestServerName}.${configurationManager.hostName}",
                it
            )
        }
        val certificatePinner = certificatePinnerBuilder.build()

        val clientBuilder = OkHttpClient.Builder()
        interceptors.forEach { interceptor ->
            clientBuilder.addInterceptor(interceptor)
        }
        val client = clientBuilder
            .connectTimeout(httpClientConfig.connectTimeout, httpClientConfig.connectTimeoutUnit)
            .certificatePinner(certificatePinner)
            .build()

        // Add Date Format
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Uses the device's default time zone, so date-only values are read as local calendar
        // dates.
        dateFormat.timeZone = TimeZone.getDefault()

        val gson = JSON()
            .setDateFormat(dateFormat)
            .gson

        // Unlike the resource-server factory, this uses the stock GsonConverterFactory and only
        // the plain RxJava 3 call adapter.
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl("https://${configurationManager.guestServerName}.${configurationManager.hostName}/")
            .addCallAdapterFactory(rxCallAdapter)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        retrofit.create(UnAuthorizedApi::class.java)
    }
}
