package factories

import androidx.work.WorkManager
import app.auth3.RealmConfigAccessor
import app.auth3.SecureRealmProvider
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.vault.AccountRepository
import jp.ralralia.vault.AccountUpdater
import jp.ralralia.vault.CredentialRepository
import jp.ralralia.vault.CredentialUpdater
import jp.ralralia.vault.OAuthConnectUseCase
import dagger.Lazy

/**
 * Each call constructs a new instance. Nothing is cached here.
 */
object RalraliaOperationFactory {
    /**
     * workManager is passed on still wrapped in Lazy and is not resolved at this point.
     */
    fun createCredentialOperation(
        ralraliaApi: RalraliaApi,
        storeCredentialOperation: CredentialUpdater,
        realmConfigAccessor: RealmConfigAccessor,
        workManager: Lazy<WorkManager>
    ) = CredentialRepository(ralraliaApi, storeCredentialOperation, realmConfigAccessor, workManager)

    /**
     * The api stays wrapped in Lazy, unlike the plain RalraliaApi taken by the other methods.
     */
    fun createOAuthSessionRequestCommand(api: Lazy<RalraliaApi>) = OAuthConnectUseCase(api)

    fun createAccountUpdater(ralraliaApi: RalraliaApi, updateAccountOperation: AccountRepository) = AccountUpdater(ralraliaApi, updateAccountOperation)

    fun createUpdateAccountOperation(realmAccessor: SecureRealmProvider) = AccountRepository(realmAccessor)
}
