package app.account.store

import app.account2.GuestProfile
import app.auth3.SecureRealmProvider
import app.realm.RealmObjects
import io.realm.Realm
import jp.ralralia.queries.NoGuestException
import io.reactivex.rxjava3.core.Single

class GuestQueries(private val realmAccessor: SecureRealmProvider) {

    /**
     * Gets the guest. Fails with [NoGuestException] if the guest does not exist.
     */
    fun guestAsync(): Single<GuestProfile> {
        return Single.fromCallable(::loadGuest)
    }

    /**
     * Reads the guest. Throws [NoGuestException] if the guest does not exist.
     */
    private fun loadGuest(): GuestProfile {
        return realmAccessor.useRealm(GuestOrThrow::findGuest) as GuestProfile
    }

    private object GuestOrThrow {
        fun findGuest(realm: Realm): GuestProfile {
            // Reads only the first guest record and returns a copy of it; none found throws
            // NoGuestException.
            return realm.where(GuestProfile::class.java)
                .findFirst()
                ?.let { RealmObjects.copyOf(it, realm) }
                ?: throw NoGuestException("Guest record is not found.")
        }
    }

    /**
     * Gets the guest. Returns null if the guest does not exist.
     */
    fun currentGuest(): GuestProfile? {
        return realmAccessor.useRealm(GuestOrNull::findGuestOrNull)
    }

    private object GuestOrNull {
        fun findGuestOrNull(realm: Realm): GuestProfile? {
            // Same lookup as findGuest, but a missing guest yields null rather than an exception.
            return realm.where(GuestProfile::class.java)
                .findFirst()
                ?.let { RealmObjects.copyOf(it, realm) }
        }
    }

}
