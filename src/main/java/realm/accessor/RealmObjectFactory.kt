/*
 * Each create call wraps the given SecureRealmProvider in a new MonthlyQueries.
 */
package realm.accessor

import app.account.store.MonthlyQueries
import app.auth3.SecureRealmProvider

object RealmObjectFactory {
  fun create(realmAccessor: SecureRealmProvider) = MonthlyQueries(realmAccessor)
}
