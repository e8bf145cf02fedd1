/*
 * Retrofit interface whose suspend call GETs presenter/guests.json, relative to the base URL.
 */
package jp.ralralia.network.client

import retrofit2.http.GET
import retrofit2.http.Headers
import jp.ralralia.network.client.model.GuestWrapper

interface LoginGuestApi {
    @Headers("Content-Type:application/json")
    @GET("presenter/guests.json")
    suspend fun getGuest(): GuestWrapper
}
