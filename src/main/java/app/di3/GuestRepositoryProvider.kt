/*
 * Builds a new ExpenseRepository from the given realm provider and guest queries on each call.
 */
package app.di3

import app.account.store.GuestQueries
import app.auth3.SecureRealmProvider
import app.ixlatro.ExpenseRepository

object GuestRepositoryProvider {
    fun createGuestRepository(
        realmAccessor: SecureRealmProvider,
        guestQuery: GuestQueries
    ): ExpenseRepository {
        return ExpenseRepository(
            realmAccessor,
            guestQuery
        )
    }
}
