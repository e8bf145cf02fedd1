/*
 * Builds ChangeEmailViewModel instances through its Factory interface: the provider keeps a
 * GuestQueries and a RalraliaApi, and each create call pairs them with the initial state it
 * receives.
 */
package factory

import app.account.store.GuestQueries
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.setting.email.ChangeEmailState
import jp.ralralia.setting.email.ChangeEmailViewModel

object ChangeEmailFactory {
    fun createChangeEmailProvider(guestQuery: GuestQueries, client: RalraliaApi): ChangeEmailViewModel.Factory = ChangeEmailProvider(guestQuery, client)

    private class ChangeEmailProvider(
        private val dataQuery: GuestQueries,
        private val networkClient: RalraliaApi,
    ) : ChangeEmailViewModel.Factory {
        override fun create(initialState: ChangeEmailState) = ChangeEmailViewModel(initialState, dataQuery, networkClient)
    }
}
