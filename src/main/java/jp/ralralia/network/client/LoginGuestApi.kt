package jp.ralralia.network.client

import Xf.f_2
import Xf.k_2
import jp.ralralia.network.client.model.GuestWrapper

interface LoginGuestApi {
    @k_2("Content-Type:application/json")
    @f_2("presenter/guests.json")
    suspend fun getGuest(): GuestWrapper
}
