/*
 * Sends one deletion request for the guest's record id and returns the raw HTTP response.
 */
package app.settings

import app.account2.GuestProfile
import io.reactivex.rxjava3.core.Flowable
import jp.ralralia.network.client.RalraliaApi
import retrofit2.Response

/** Deletes the guest's account on the server. */
class DeleteGuestCommand(private val api: RalraliaApi) {
    /**
     * toFlowable with LATEST turns the call's Observable into the Flowable that callers take.
     */
    fun execute(guest: GuestProfile): Flowable<Response<Unit>> =
        api.client.deleteGuest(guest.guestRecordIdValue).toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST)
}
