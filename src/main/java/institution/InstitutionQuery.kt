package institution

import app.account.store.ListItem
import io.reactivex.Observable

/**
 * The institution picker's queries: the type/group index, and the institutions of a type or group
 * narrowed by a search term (null filters apply no filter). app.account.store.InstitutionRepository
 * answers them from Realm.
 */
interface InstitutionQuery {
    fun findInstitutions(): Observable<List<ListItem>>

    fun searchInstitutions(institutionType: String?, group: String?, searchTerm: String): Observable<List<ListItem>>
}
