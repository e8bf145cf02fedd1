package jp.ralralia.network.client

import timber.log.Timber
import jp.ralralia.network.client.api.DefaultApi

/**
 * This class sets up the resource server for the RalraliaService. The Service is requested during runtime.
 */
class RalraliaApiService(
        private val serviceFactory: ServiceFactory
) : RalraliaService {
    interface ServiceFactory {
        fun createDefault(): DefaultApi
        fun create(resourceServer: String): DefaultApi
    }

    private var service: DefaultApi? = null

    override val client: DefaultApi
        get() {
            // Copied to a local because a mutable property cannot be smart-cast to non-null.
            val service = service
            if (service != null) {
                return service
            }
            else {
                // Used while no resource server has been set yet
                return serviceFactory.createDefault()
            }
        }

    override fun setResourceServer(resourceServer: String) {
        service = serviceFactory.create(resourceServer)

        Timber.d("Finished initializing RalraliaApi. Resource is: $resourceServer")
    }
}
