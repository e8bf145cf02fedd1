/*
 * Defines the row kinds of the institution lists: one institution, a group with a short
 * description, a header for an institution type, and the single Footer object.
 * InstitutionRepository emits them together in mixed lists.
 */
package app.account.store

import app.account2.RequirementLevel
import app.institution.InstitutionRegistry.AuthMethod
import app.institution.InstitutionRegistry.InstitutionStatus

sealed class ListItem {
    class InstitutionItem(
        val id: Long,
        val entityKey: String,
        val institutionType: String,
        val displayName: String,
        val displayNameReading: String,
        val enabled: Boolean,
        val statusReason: InstitutionStatus,
        val authType: AuthMethod,
        val certificateSupportType: RequirementLevel,
        val groupSecondaryKey: String?,
        val tags: List<String>,
        val groupPrimaryKey: String,
    ) : ListItem() {
        // Set on the first item of each initial-letter section
        var selected: Boolean = false
    }

    class GroupHeader(
        val name: String,
        val institutionType: String,
        val description: String,
    ) : ListItem()

    /**
     * index holds the value labelRes() gives for an institution type.
     */
    class CategoryHeader(val index: Int) : ListItem()
    object Footer : ListItem()
}
