package jp.ralralia.network.client

import mf.D_2
import mf.w_2

class ApiConfigurationInterceptor(private val configurationManager: ConfigurationManager) : w_2 {
    override fun intercept(chain: w_2.a_2): D_2 {
        val request = chain.request()
        // These values are read from configurationManager on each request, so they follow any
        // change to the configuration.
        val newRequest = request.i()
                .d("X-Api-Key", configurationManager.apiKey)
                .d("X-Api-Version", configurationManager.apiVersion)
                .d("Content-Type", "application/json")
                .d("Accept", "application/json")
                .b()
        return chain.a(newRequest)
    }
}
