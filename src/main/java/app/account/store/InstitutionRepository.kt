/*
 * Reads institutions and their group labels from Realm through the provider's flatMapRealm and
 * turns them into ListItem rows. findInstitutions builds a grouped list in which LabelEntry rows
 * become GroupHeader entries. These are bucketed under one CategoryHeader per institution type and
 * closed by a fixed UNKNOWN header and a Footer. searchInstitutions filters InstitutionEntity rows
 * by type, group and name text, sorts them by reading and emits InstitutionItem rows split into
 * initial-letter sections. findById and findInstitution observe one entity by institutionId and
 * pass each emission through copyObject.
 */
package app.account.store

import app.account2.InstitutionEntity
import app.account2.LabelEntry
import app.auth3.SecureRealmProvider
import app.institution.InstitutionRegistry.InstitutionType
import app.realm.asObservable
import app.realm.copyObject
import app.realm.observeChanges
import app.realm.observeObject
import ext.labelRes
import io.reactivex.rxjava3.core.Flowable
import institution.InstitutionQuery
import io.reactivex.Observable
import io.realm.Case
import io.realm.Sort

class InstitutionRepository(private val realmAccessor: SecureRealmProvider) : InstitutionQuery {
    /**
     * Uses the default excludeCorporate of false, so corporate groups are included.
     */
    override fun findInstitutions(): Observable<List<ListItem>> = loadGroups()

    /**
     * excludeCorporate stays false here, and the map only widens the element type from
     * InstitutionItem to ListItem.
     */
    override fun searchInstitutions(institutionType: String?, group: String?, searchTerm: String): Observable<List<ListItem>> =
        loadInstitutions(institutionType = institutionType, group = group, searchQuery = searchTerm).map { it }

    /**
     * Queries with findFirstAsync and observeChanges, returning an Observable.
     */
    fun findById(id: Long): Observable<InstitutionEntity> =
        realmAccessor.flatMapRealm { realm ->
            realm.where(InstitutionEntity::class.java).equalTo("institutionId", id).findFirstAsync()
                .observeChanges()
                .map { copyObject(it, realm) }
        }

    /**
     * Unlike findById, this queries synchronously with findFirst, hands the row to observeObject
     * and returns a Flowable.
     */
    fun findInstitution(id: Long): Flowable<InstitutionEntity> =
        realmAccessor.flatMapRealm { realm ->
            observeObject(realm.where(InstitutionEntity::class.java).equalTo("institutionId", id).findFirst())
                .map { copyObject(it, realm) }
        }

    fun loadGroups(excludeCorporate: Boolean = false): Observable<List<ListItem>> =
        realmAccessor.flatMapRealm { realm ->
            val query = realm.where(LabelEntry::class.java)
            // subtitle holds an institution type value, as the filter below compares it to
            // institutionType.
            if (excludeCorporate) {
                query.notEqualTo("subtitle", InstitutionType.CORPORATE.value)
            }
            // distinct keeps one LabelEntry per institutionType and group label, so each group gets
            // at most one GroupHeader.
            val headers = query.distinct("subtitle", "footer")
                .findAll()
                .filter { label ->
                    realm.where(InstitutionEntity::class.java)
                        .equalTo("institutionType", label.subtitle)
                        .beginGroup()
                        .equalTo("groupPrimary", label.footer)
                        .or()
                        .contains("groupSecondary", label.footer)
                        .endGroup()
                        .count() > 0
                }
                .sortedBy { InstitutionType.fromValue(it.subtitle) }
                .map { label ->
                    // Up to five popular institutions describe the group, else any five of it
                    val popular = realm.where(InstitutionEntity::class.java)
                        .equalTo("institutionType", label.subtitle)
                        .equalTo("popular", true)
                        .beginGroup()
                        .equalTo("groupPrimary", label.footer)
                        .or()
                        .contains("groupSecondary", label.footer)
                        .endGroup()
                        .findAll()
                        .shuffled()
                        .asSequence()
                        .take(5)
                        .joinToString(", ") { it.getDisplayName() }
                    // The earlier filter guarantees at least one institution matches this label's
                    // type and group, so this fallback always finds a name.
                    if (popular.isEmpty()) {
                        val any = realm.where(InstitutionEntity::class.java)
                            .equalTo("institutionType", label.subtitle)
                            .beginGroup()
                            .equalTo("groupPrimary", label.footer)
                            .or()
                            .contains("groupSecondary", label.footer)
                            .endGroup()
                            .findAll()
                            .shuffled()
                            .asSequence()
                            .take(5)
                            .joinToString(", ") { it.getDisplayName() }
                        ListItem.GroupHeader(label.footer, label.subtitle, any)
                    } else {
                        ListItem.GroupHeader(label.footer, label.subtitle, popular)
                    }
                }
            // Wraps the already computed headers in a single emission; nothing here listens for
            // later Realm changes.
            Observable.just(headers)
                .map { result ->
                    val items = ArrayList<ListItem>()
                    // groupBy keeps keys in first-seen order, so categories follow the sorted
                    // header order, and every group has at least one header for first().
                    result.groupBy { it.institutionType }.values.forEach { group ->
                        val type = InstitutionType.fromValue(group.first().institutionType)
                        // The CategoryHeader index is the value labelRes() gives for the type.
                        items.add(ListItem.CategoryHeader(type.labelRes()))
                        items.addAll(group)
                    }
                    // Always appended, even with no unknown-type rows. For example, two groups of
                    // one type and one of another give a type header and two groups, a second type
                    // header and one group, then this header and Footer.
                    items.add(ListItem.CategoryHeader(InstitutionType.UNKNOWN.labelRes()))
                    items.add(ListItem.Footer)
                    items.toList()
                }
        }

    fun loadInstitutions(
        excludeCorporate: Boolean = false,
        institutionType: String?,
        group: String?,
        searchQuery: String,
    ): Observable<List<ListItem.InstitutionItem>> =
        realmAccessor.flatMapRealm { realm ->
            val query = realm.where(InstitutionEntity::class.java)
            // Corporate institutions are dropped by type here, matching how loadGroups drops
            // corporate labels.
            if (excludeCorporate) {
                query.notEqualTo("institutionType", InstitutionType.CORPORATE.value)
            }
            // A null type or group skips that filter entirely.
            if (institutionType != null) {
                query.equalTo("institutionType", institutionType)
            }
            // groupPrimary must equal the group exactly, while groupSecondary is matched by
            // substring, as in loadGroups.
            if (group != null) {
                query.beginGroup()
                    .equalTo("groupPrimary", group)
                    .or()
                    .contains("groupSecondary", group)
                    .endGroup()
            }
            // An empty search term adds no text filter. Otherwise the term may appear anywhere in
            // displayName or displayNameReading, ignoring case.
            if (searchQuery.isNotEmpty()) {
                query.beginGroup()
                    .contains("displayName", searchQuery, Case.INSENSITIVE)
                    .or()
                    .contains("displayNameReading", searchQuery, Case.INSENSITIVE)
                    .endGroup()
            }
            query.sort("displayNameReading", Sort.ASCENDING)
                .findAllAsync()
                .asObservable()
                .map { result ->
                    val items = ArrayList<ListItem.InstitutionItem>()
                    // Sections are keyed by the uppercased first character of the reading, and an
                    // empty reading keys to null. For example, readings Alpha, apex and Beta give
                    // a section with Alpha and apex and a section with Beta, in result order.
                    result.groupBy { it.getDisplayNameReading().uppercase().firstOrNull() }.values.forEach { section ->
                        val sectionItems = section.map { entity ->
                            ListItem.InstitutionItem(
                                entity.getInstitutionId(),
                                entity.getEntityKey(),
                                entity.getInstitutionType(),
                                entity.getDisplayName(),
                                entity.getDisplayNameReading(),
                                entity.isActive,
                                entity.parseStatusReason(),
                                entity.lookupDefaultAuthentication(),
                                entity.getAuthenticationType(),
                                entity.getGroupSecondary(),
                                entity.getTags().toList(),
                                entity.getGroupPrimary(),
                            )
                        }
                        // Every groupBy section has at least one item, so first() always succeeds;
                        // only that item is marked selected.
                        items.add(sectionItems.first().apply { selected = true })
                        items.addAll(sectionItems.drop(1))
                    }
                    items.toList()
                }
        }
}
