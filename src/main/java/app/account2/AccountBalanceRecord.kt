/*
 * Stores one account type's balance for one month as a Realm object, built from the network
 * balance model by the secondary constructor.
 */
package app.account2

import app.util.toTimestamp
import io.realm.RealmObject
import jp.ralralia.network.client.model.AccountTypeBalance

open class AccountBalanceRecord(
        var id: String = "",
        var type: String = "",
        var timestampValue: Long = 0,
        var balanceValue: Double = 0.0,
        var balanceInBaseValue: Double = 0.0) : RealmObject() {

    /**
     * The id joins the type name with the month's timestamp, so one type and month share one key;
     * a null balance or base-currency balance is stored as 0.0.
     */
    constructor(type: AccountType2, source: AccountTypeBalance) :
            this(id = type.name + source.month.toTimestamp(),
                    type = type.name,
                    timestampValue = source.month.toTimestamp(),
                    balanceValue = source.balance ?: 0.0,
                    balanceInBaseValue = source.balanceInBase ?: 0.0)
}
