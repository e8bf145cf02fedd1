/*
 * Wires the manual account screen model to three account operations. createManualAccountOperations
 * receives the operations behind dagger Lazy, so none is built until the model first uses it. The
 * create, delete and update operations each take a NetworkMonitor and a Provider<RalraliaService>,
 * so they fetch the service through get instead of holding it. The create and delete operations
 * also get the Realm accessor, while the update operation gets a
 * jp.ralralia.vault.AccountRepository.
 */
package app.di2

import ledger.CreateAccountOperation
import ledger.DeleteAccountOperation
import ledger.UpdateAccountOperation
import jp.ralralia.network.monitoring.NetworkMonitor
import jp.ralralia.vault.AccountByIdProvider
import jp.ralralia.vault.AccountEditViewModel
import jp.ralralia.vault.AccountFactory
import jp.ralralia.vault.AccountRepository
import jp.ralralia.vault.AmountRecordFactory
import jp.ralralia.vault.ManualAccountScreenModel
import app.auth3.SecureRealmProvider
import dagger.Lazy
import javax.inject.Provider
import jp.ralralia.network.client.RalraliaService

/**
 * Creates manual account operations (create, update, delete).
 */
internal object VaultModule {

    fun createManualAccountOperations(
        createManualAccountCommand: Lazy<AmountRecordFactory>,
        updateManualAccountCommand: Lazy<AccountFactory>,
        deleteManualAccountCommand: Lazy<AccountByIdProvider>
    ): ManualAccountScreenModel {
        // The create command is an AmountRecordFactory, the update command an AccountFactory and
        // the delete command an AccountByIdProvider. The methods below return those types.
        return AccountEditViewModel(
            createCommand = createManualAccountCommand,
            updateCommand = updateManualAccountCommand,
            deleteCommand = deleteManualAccountCommand
        )
    }

    // --- Account sync operations ---

    fun createAccountSyncOperation(
        networkMonitor: NetworkMonitor,
        ralraliaService: Provider<RalraliaService>,
        realmAccessor: SecureRealmProvider
    ): AmountRecordFactory {
        return CreateAccountOperation(
            networkMonitor = networkMonitor,
            ralraliaService = ralraliaService,
            realmAccessor = realmAccessor
        )
    }

    fun createAccountFetcher(
        networkMonitor: NetworkMonitor,
        ralraliaService: Provider<RalraliaService>,
        realmAccessor: SecureRealmProvider
    ): AccountByIdProvider {
        // Returns DeleteAccountOperation typed as AccountByIdProvider, the type that the screen
        // model's delete command expects.
        return DeleteAccountOperation(
            networkMonitor = networkMonitor,
            ralraliaService = ralraliaService,
            realmAccessor = realmAccessor
        )
    }

    fun createAccountUpdater(
        networkMonitor: NetworkMonitor,
        ralraliaService: Provider<RalraliaService>,
        updateAccountOperation: AccountRepository
    ): AccountFactory {
        return UpdateAccountOperation(
            networkMonitor = networkMonitor,
            ralraliaService = ralraliaService,
            updateAccountOperation = updateAccountOperation
        )
    }

}
