package factories

import androidx.work.WorkManager
import app.auth3.RealmConfigAccessor
import app.auth3.SecureRealmProvider
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.vault.AccountUpdater
import jp.ralralia.vault.CredentialRepository
import jp.ralralia.vault.CredentialUpdater
import jp.ralralia.vault.OAuthConnectUseCase
import jp.ralralia.vault.UpdateAccountOperation
import s9.a_2

/**
 * Each call constructs a new instance. Nothing is cached here.
 */
object RalraliaOperationFactory {
    /**
     * workManager is passed on still wrapped in a_2 and is not resolved at this point.
     */
    fun createCredentialOperation(
        ralraliaApi: RalraliaApi,
        storeCredentialOperation: CredentialUpdater,
        realmConfigAccessor: RealmConfigAccessor,
        workManager: a_2<WorkManager>
    ) = CredentialRepository(ralraliaApi, storeCredentialOperation, realmConfigAccessor, workManager)

    /**
     * The api stays wrapped in a_2, unlike the plain RalraliaApi taken by the other methods.
     */
    fun createOAuthSessionRequestCommand(api: a_2<RalraliaApi>) = OAuthConnectUseCase(api)

    fun createAccountUpdater(ralraliaApi: RalraliaApi, updateAccountOperation: UpdateAccountOperation) = AccountUpdater(ralraliaApi, updateAccountOperation)

    fun createUpdateAccountOperation(realmAccessor: SecureRealmProvider) = UpdateAccountOperation(realmAccessor)
}
