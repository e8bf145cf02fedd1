/*
 * Streams stored claims, newest date first, as list items, turning each entity's date into a
 * LocalDate.
 */
package app.claims

import app.util.ext.DateConverter
import app.account2.ClaimEntity
import app.auth3.SecureRealmProvider
import io.realm.Sort
import app.realm.RealmObjects
import io.reactivex.rxjava3.core.Flowable

class ClaimsRepository(private val realmAccessor:SecureRealmProvider)
{
    fun observeClaims(): Flowable<List<Claim2>> {
        return realmAccessor.flatMapRealm { realm ->
            val results = realm.where(ClaimEntity::class.java)
                    .sort("date", Sort.DESCENDING)
                    .findAllAsync()

            RealmObjects.observeResults(results)
                    .map<List<Claim2>> { list ->
                        val basic = listOf<Claim2>(Claim2.EmptyClaim)
                        val datedClaims = list.map { c ->
                            val date = DateConverter.toLocalDate(c.date)
                            Claim2.DatedClaim(c.id, date, c.description) }

                        basic + datedClaims
                    }
        }
    }
}
