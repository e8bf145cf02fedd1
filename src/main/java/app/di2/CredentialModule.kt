/*
 * Builds the CredentialRepository from the API client, device token manager, Cognito dataset
 * store, credential queries and analytics. The five dependencies are passed through in that order.
 */
package app.di2

import app.config.CognitoDatasetStore
import app.account.store.CredentialQueries
import analytics.Analytics
import app.devicetoken.DeviceTokenManager
import app.settings.CredentialRepository
import jp.ralralia.network.client.RalraliaApi

object CredentialModule {

    fun provideCredentialRepository(
        ralraliaApi: RalraliaApi,
        deviceTokenManager: DeviceTokenManager,
        awsManager: CognitoDatasetStore,
        credentialQuery: CredentialQueries,
        analytics: Analytics
    ): CredentialRepository {
        return CredentialRepository(ralraliaApi, deviceTokenManager, awsManager, credentialQuery, analytics)
    }
}
