/*
 * Declares the OAuth server endpoints. Refresh and password grants both post to oauth/token, and
 * revocation posts to oauth/revoke. Each endpoint uses a different call style: refresh returns a
 * blocking Call, revoke returns an Rx Observable, and the password grant is a suspend function.
 * Callers therefore run them synchronously, reactively or from a coroutine.
 */
package jp.ralralia.network.auth

import io.reactivex.rxjava3.core.Observable

import jp.ralralia.network.auth.model.OAuthPasswordTokenRequest
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.auth.model.TokenRevokeRequest

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface OAuthApi {
    @POST("oauth/token")
    @Headers(
        value = [
            "Content-Type: application/x-www-form-urlencoded",
            "Accept: application/x-www-form-urlencoded"
        ]
    )
    /**
     * Sends the three fields as a form body, which matches the form content type in the headers.
     */
    @FormUrlEncoded
    fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String
    ): Call<OAuthTokenResponse>

    @Headers(
        "Content-Type: application/x-www-form-urlencoded; charset=utf-8",
        "Accept: application/x-www-form-urlencoded"
    )
    @POST("oauth/revoke")
    fun revokeToken(@Body body: TokenRevokeRequest): Observable<ResponseBody>

    @POST("oauth/token")
    @Headers(
        value = [
            "Content-Type: application/json; charset=utf-8",
            "Accept: application/json"
        ]
    )
    /**
     * Unlike refresh, this grant sends its request body as JSON.
     */
    suspend fun token(@Body body: OAuthPasswordTokenRequest): OAuthTokenResponse
}
