package jp.ralralia.network.client

/**
 * Ralralia API service whose resource server can be changed.
 */
interface RalraliaService :
    RalraliaApi {
    /**
     * @param resourceServer Resource server that handles APIs
     */
    fun setResourceServer(resourceServer: String)
}
