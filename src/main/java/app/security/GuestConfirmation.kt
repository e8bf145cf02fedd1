/*
 * Sends a confirmation request for the current guest and reports the outcome as a Single<Boolean>.
 * The first value of the latest-entry stream is turned into an e-mail string by GuestNameExtractor
 * and passed to the API's confirmation call. Completion becomes true and any error becomes false.
 */
package app.security

import app.account2.GuestProfile
import app.account.store.LatestEntryRepository
import jp.ralralia.network.client.UnAuthorizedApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

public class GuestConfirmation(
    private val guestQuery: LatestEntryRepository,
    private val api: UnAuthorizedApi,
) {

    private object GuestNameExtractor: Function<GuestProfile, String> {

        override fun apply(guest: GuestProfile): String {
            val extractedGuestNameFromGeneral: String = run {
                // Prefer the unconfirmed e-mail address if it is non-blank,
                // else fall back to the e-mail address (empty if missing).
                val unConfirmedEmailAddress: String? = guest.unconfirmedEmailValue?.takeIf { it.isNotBlank() }
                val emailAddress: String = guest.emailAddress ?: ""

                unConfirmedEmailAddress ?: emailAddress
            }

            return extractedGuestNameFromGeneral
        }
    }

    /**
     * An empty latest-entry stream completes without calling the API and still yields true, and an
     * empty extracted name is sent as it is.
     */
    public fun confirmGuest(): Single<Boolean> {
        return guestQuery
            .observeLatestEntry()
            .take(1L)
            .map(GuestNameExtractor)
            .flatMapCompletable { userName: String ->
                api.confirmation(userName)
            }
            .toSingle { true }
            .onErrorReturn { false }
    }

}
