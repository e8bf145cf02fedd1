/*
 * Declares Retrofit endpoints for guest creation, confirmation and password reset, using both
 * suspend functions and an RxJava Completable.
 */
package jp.ralralia.network.client

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import jp.ralralia.network.client.model.CreatedGuest
import jp.ralralia.network.client.model.GuestCreateWrapper
import retrofit2.Response
import io.reactivex.rxjava3.core.Completable

interface UnAuthorizedApi {
    @Headers("Content-Type:application/json")
    @POST("guests.json")
    suspend fun createGuest(@Body guest: GuestCreateWrapper): CreatedGuest

    /**
     * Sends guestEmail as the form field guest[email], so the body is form-encoded rather than
     * JSON as in createGuest.
     */
    @FormUrlEncoded
    @POST("guests/confirmation.json")
    fun confirmation(@Field("guest[email]") guestEmail: String): Completable

    /**
     * Returning Response<Unit> lets the caller read the HTTP status instead of getting an
     * exception for non-2xx codes.
     */
    @FormUrlEncoded
    @POST("guests/password.json")
    suspend fun resetPassword(@Field("guest[email]") guestEmail: String): Response<Unit>
}
