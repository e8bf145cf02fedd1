/*
 * Shared constants; localDateFormat is the Gson date pattern in LoginGuestApiService.
 */
package jp.ralralia.network.client

object RalraliaApiConsts {
    const val localDateFormat = "yyyy-MM-dd"
}
