/*
 * Maps an account Group to the string resource used as its heading; only five groups are accepted,
 * and any other value throws IllegalArgumentException.
 */
package jp.ralralia.ralralia.view.summary.balances

import jp.ralralia.network.client.model.Group
import app.resources3.StringResourceIds

object GroupLabels {

    @androidx.annotation.StringRes
    fun getLabelRes(group: Group): Int = when (group) {
        Group.CreditCard -> StringResourceIds.groupCreditCard
        Group.Bank -> StringResourceIds.groupBank
        Group.StoredValue -> StringResourceIds.groupStoredValue
        Group.Investment -> StringResourceIds.groupInvestment
        Group.Other -> StringResourceIds.groupOther
        else -> throw IllegalArgumentException("$group is not allowed.")
    }
}
