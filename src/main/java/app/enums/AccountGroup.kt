/*
 * Enumerates account groups, each with its lower-camel string key, and maps the network Group type
 * onto them.
 */
package app.enums

import jp.ralralia.network.client.model.Group

enum class AccountGroup(val group: String) {
    Bank("bank"),
    Corporate("corporate"),
    CreditCard("creditCard"),
    Investment("investment"),
    StoredValue("storedValue"),
    Point("point"),
    Other("other");

    companion object {
        /**
         * The when has no else branch, so every Group value must have a case here or the code will
         * not compile.
         */
        fun fromGroup(group: Group): AccountGroup = when (group) {
            Group.Bank -> Bank
            Group.Corporate -> Corporate
            Group.CreditCard -> CreditCard
            Group.Investment -> Investment
            Group.StoredValue -> StoredValue
            Group.Point -> Point
            Group.Other -> Other
        }
    }
}
