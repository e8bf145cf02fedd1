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
import inject.Provider

/**
 * Creates manual account operations (create, update, delete).
 */
internal object VaultModule {

    /**
     * The three commands arrive as Providers, not instances, and are handed on unchanged.
     */
    fun createManualAccountOperations(
        createManualAccountCommand: Provider,
        updateManualAccountCommand: Provider,
        deleteManualAccountCommand: Provider
    ): ManualAccountScreenModel {
        return AccountEditViewModel(
            createManualAccountCommand = createManualAccountCommand,
            updateManualAccountCommand = updateManualAccountCommand,
            deleteManualAccountCommand = deleteManualAccountCommand
        )
    }

    // --- Account sync operations ---

    fun createAccountSyncOperation(
        networkMonitor: NetworkMonitor,
        ralraliaService: Provider,
        realmAccessor: SecureRealmProvider
    ): AmountRecordFactory {
        // Callers receive this CreateAccountOperation typed as AmountRecordFactory.
        return CreateAccountOperation(
            networkStateMonitor = networkMonitor,
            ralraliaService = ralraliaService,
            realmAccessor = realmAccessor
        )
    }

    fun createAccountFetcher(
        networkMonitor: NetworkMonitor,
        ralraliaService: Provider,
        realmAccessor: SecureRealmProvider
    ): AccountByIdProvider {
        // Callers receive this DeleteAccountOperation typed as AccountByIdProvider.
        return DeleteAccountOperation(
            networkStateMonitor = networkMonitor,
            ralraliaService = ralraliaService,
            realmAccessor = realmAccessor
        )
    }

    fun createAccountUpdater(
        networkMonitor: NetworkMonitor,
        ralraliaService: Provider,
        updateAccountOperation: AccountRepository
    ): AccountFactory {
        // updateAccountOperation is the vault AccountRepository, passed on as accountRepository.
        // It is not the app.account.store type.
        return UpdateAccountOperation(
            networkStateMonitor = networkMonitor,
            ralraliaService = ralraliaService,
            accountRepository = updateAccountOperation
        )
    }

}
