package app.account.store

import app.account2.InstitutionEntity
import app.account2.LabelEntry
import app.auth3.SecureRealmProvider
import app.institution.InstitutionRegistry.InstitutionType
import ext.asObjectObservable
import ext.asResultsObservable
import ext.labelRes
import ext.unmanaged
import institution.InstitutionQuery
import io.reactivex.Observable
import io.realm.Case
import io.realm.Sort

class InstitutionRepository(private val realmAccessor: SecureRealmProvider) : InstitutionQuery {
    override fun findInstitutions(): Observable<List<ListItem>> = loadGroups()

    override fun searchInstitutions(institutionType: String?, group: String?, searchTerm: String): Observable<List<ListItem>> =
        loadInstitutions(institutionType = institutionType, group = group, searchQuery = searchTerm).map { it }

    fun findById(id: Long): Observable<InstitutionEntity> =
        realmAccessor.flatMapRealm { realm ->
            realm.where(InstitutionEntity::class.java).equalTo("id", id).findFirstAsync()
                .asObjectObservable()
                .map { it.unmanaged(realm) }
        }

    /**
     * Emits, per institution type, a CategoryHeader followed by its GroupHeaders, then always an
     * UNKNOWN CategoryHeader and the Footer, even with no groups.
     */
    fun loadGroups(excludeCorporate: Boolean = false): Observable<List<ListItem>> =
        realmAccessor.flatMapRealm { realm ->
            val query = realm.where(LabelEntry::class.java)
            // RealmQuery methods change the query in place, so the returned builder can be
            // ignored.
            if (excludeCorporate) {
                query.notEqualTo("institutionType", InstitutionType.CORPORATE.value)
            }
            // distinct keeps one LabelEntry per institutionType, so each type gets at most one
            // GroupHeader.
            val headers = query.distinct("institutionType")
                .findAll()
                .filter { label ->
                    realm.where(InstitutionEntity::class.java)
                        .equalTo("institutionType", label.institutionType)
                        .beginGroup()
                        .equalTo("groupPrimary", label.group)
                        .or()
                        .contains("groupSecondary", label.group)
                        .endGroup()
                        .count() > 0
                }
                .sortedBy { InstitutionType.fromValue(it.institutionType) }
                .map { label ->
                    // Up to five popular institutions describe the group, else any five of it
                    val popular = realm.where(InstitutionEntity::class.java)
                        .equalTo("institutionType", label.institutionType)
                        .equalTo("isPopular", true)
                        .beginGroup()
                        .equalTo("groupPrimary", label.group)
                        .or()
                        .contains("groupSecondary", label.group)
                        .endGroup()
                        .findAll()
                        .shuffled()
                        .asSequence()
                        .take(5)
                        .joinToString(", ") { it.displayName }
                    // Falls back to any members when the group has no popular ones. Shuffling
                    // makes the description vary between loads.
                    if (popular.isEmpty()) {
                        val any = realm.where(InstitutionEntity::class.java)
                            .equalTo("institutionType", label.institutionType)
                            .beginGroup()
                            .equalTo("groupPrimary", label.group)
                            .or()
                            .contains("groupSecondary", label.group)
                            .endGroup()
                            .findAll()
                            .shuffled()
                            .asSequence()
                            .take(5)
                            .joinToString(", ") { it.displayName }
                        ListItem.GroupHeader(label.group, label.institutionType, any)
                    } else {
                        ListItem.GroupHeader(label.group, label.institutionType, popular)
                    }
                }
            Observable.just(headers)
                .map { result ->
                    val items = ArrayList<ListItem>()
                    // groupBy keeps first-appearance order, so categories stay in the order set by
                    // sortedBy.
                    result.groupBy { it.institutionType }.values.forEach { group ->
                        val type = InstitutionType.fromValue(group.first().institutionType)
                        items.add(ListItem.CategoryHeader(type.labelRes()))
                        items.addAll(group)
                    }
                    items.add(ListItem.CategoryHeader(InstitutionType.UNKNOWN.labelRes()))
                    items.add(ListItem.Footer)
                    items.toList()
                }
        }

    /**
     * Filters are ANDed together. A null type or group, or an empty searchQuery, applies no filter
     * for that field.
     */
    fun loadInstitutions(
        excludeCorporate: Boolean = false,
        institutionType: String?,
        group: String?,
        searchQuery: String,
    ): Observable<List<ListItem.InstitutionItem>> =
        realmAccessor.flatMapRealm { realm ->
            val query = realm.where(InstitutionEntity::class.java)
            if (excludeCorporate) {
                query.notEqualTo("institutionType", InstitutionType.CORPORATE.value)
            }
            if (institutionType != null) {
                query.equalTo("institutionType", institutionType)
            }
            // Both group fields must equal the group exactly here, whereas loadGroups matches
            // groupSecondary by substring.
            if (group != null) {
                query.beginGroup()
                    .equalTo("groupPrimary", group)
                    .or()
                    .equalTo("groupSecondary", group)
                    .endGroup()
            }
            // Case-insensitive substring match against either name, e.g. "ban" matches "Bank".
            if (searchQuery.isNotEmpty()) {
                query.beginGroup()
                    .contains("displayName", searchQuery, Case.INSENSITIVE)
                    .or()
                    .contains("displayNameReading", searchQuery, Case.INSENSITIVE)
                    .endGroup()
            }
            // Sorting by reading keeps each initial-letter section contiguous before groupBy
            // splits them.
            query.sort("displayNameReading", Sort.ASCENDING)
                .findAllAsync()
                .asResultsObservable()
                .map { result ->
                    val items = ArrayList<ListItem.InstitutionItem>()
                    // The key is the uppercased first character, so "abc" and "Alpha" share
                    // section 'A'. Empty readings all fall under a null key.
                    result.groupBy { it.displayNameReading.uppercase().firstOrNull() }.values.forEach { section ->
                        val sectionItems = section.map { entity ->
                            ListItem.InstitutionItem(
                                entity.id,
                                entity.entityKey,
                                entity.institutionType,
                                entity.displayName,
                                entity.displayNameReading,
                                entity.enabled,
                                entity.statusReason,
                                entity.authType,
                                entity.certificateSupportType,
                                entity.groupSecondary,
                                entity.tags.toList(),
                                entity.groupPrimary,
                            )
                        }
                        // Sections from groupBy are never empty, so first() is safe.
                        items.add(sectionItems.first().apply { selected = true })
                        items.addAll(sectionItems.drop(1))
                    }
                    items.toList()
                }
        }
}
