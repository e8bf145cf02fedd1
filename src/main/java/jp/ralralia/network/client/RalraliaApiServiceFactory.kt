/*
 * Builds DefaultApi Retrofit proxies, one per resource server. The Gson date format and the call
 * adapters are set once in init on a single shared builder. Each create call then sets that
 * server's HTTP client and base URL on the builder before building.
 */
package jp.ralralia.network.client

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import jp.ralralia.network.client.api.DefaultApi

class RalraliaApiServiceFactory(
    private val configurationManager: ConfigurationManager,
    private val clientBuilder: RalraliaApiClientFactory,
    apiExceptionRxCallAdapter: CallAdapter.Factory,
    rxCallAdapter: RxJava3CallAdapterFactory,
    json: JSON
) : RalraliaApiService.ServiceFactory {

    private val builder: Retrofit.Builder

    init {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        dateFormat.timeZone = TimeZone.getDefault()
        val gson = json
            .setDateFormat(dateFormat)
            .gson

        // Retrofit asks call adapter factories in the order they were added, so
        // apiExceptionRxCallAdapter is tried before rxCallAdapter.
        builder = Retrofit.Builder()
            .addCallAdapterFactory(apiExceptionRxCallAdapter)
            .addCallAdapterFactory(rxCallAdapter)
            .addConverterFactory(GsonCustomConverterFactory.create(gson))
    }

    override fun create(resourceServer: String): DefaultApi {
        val retrofit = builder
            .client(clientBuilder.create(resourceServer).build())
            .baseUrl("https://$resourceServer.${configurationManager.hostName}${configurationManager.apiPath}/")
            .build()
        return retrofit.create(DefaultApi::class.java)
    }

    override fun createDefault(): DefaultApi {
        return create(configurationManager.defaultResourceServerName)
    }
}
