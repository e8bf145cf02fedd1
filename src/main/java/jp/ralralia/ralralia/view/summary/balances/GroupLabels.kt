package jp.ralralia.ralralia.view.summary.balances

import jp.ralralia.network.client.model.Group
import ui.StringIds

object GroupLabels {

    @androidx.annotation.StringRes
    fun getLabelRes(group: Group): Int = when (group) {
        Group.CreditCard -> StringIds.groupCreditCard
        Group.Bank -> StringIds.groupBank
        Group.StoredValue -> StringIds.groupStoredValue
        Group.Investment -> StringIds.groupInvestment
        Group.Other -> StringIds.groupOther
        else -> throw IllegalArgumentException("$group is not allowed.")
    }
}
