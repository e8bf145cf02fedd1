/*
 * Maps a Group to the string resource id of its label.
 */
package app.groupsummary

import jp.ralralia.network.client.model.Group
import app.resources3.StringResourceIds

fun getLabelResId(group: Group) = resolveLabelResId(group)

private fun resolveLabelResId(group: Group): Int {
    // Only Bank, CreditCard, StoredValue, Investment and Other have labels; any other value throws
    // IllegalArgumentException naming the group.
    return when (group) {
        Group.Bank -> StringResourceIds.groupBank
        Group.CreditCard -> StringResourceIds.groupCreditCard
        Group.StoredValue -> StringResourceIds.groupStoredValue
        Group.Investment -> StringResourceIds.groupInvestment
        Group.Other -> StringResourceIds.groupOther
        else -> throw IllegalArgumentException("$group is not allowed.")
    }
}
