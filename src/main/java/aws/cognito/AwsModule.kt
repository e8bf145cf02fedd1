/*
 * Builds the Cognito identity and dataset objects, with each factory only wrapping its inputs. The
 * pieces form a chain: the API client becomes a token fetcher and shared preferences become an
 * identity store. Both then join the configured region, pool and provider name in the identity
 * provider. That provider feeds the dataset store, which in turn backs the AwsConfig. Callers must
 * create them in this order, since each step takes the previous output.
 */
package aws.cognito

import android.app.Application
import android.content.SharedPreferences
import app.config.AwsConfig
import app.config.CognitoDatasetStore
import app.config.GuestCognitoIdentityProvider
import app.config.GuestTokenFetcher
import app.config.SpendingPreferencesStore
import app.prefs.CognitoIdentityStore
import com.amazonaws.regions.Regions
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.RalraliaApi

object AwsModule {
    fun createAwsManager(
        application: Application,
        configuration: ConfigurationManager,
        cognitoIdentityProvider: GuestCognitoIdentityProvider
    ): CognitoDatasetStore {

        return CognitoDatasetStore(application, configuration, cognitoIdentityProvider)
    }

    fun createPreferences(sharedPreferences: SharedPreferences): CognitoIdentityStore {
        return CognitoIdentityStore(sharedPreferences)
    }

    fun createAwsClient(awsManager: CognitoDatasetStore): AwsConfig {
        return SpendingPreferencesStore(awsManager)
    }

    fun createCognitoProvider(
        configurationManager: ConfigurationManager,
        tokenProvider: GuestTokenFetcher,
        preferences: CognitoIdentityStore
    ): GuestCognitoIdentityProvider {
        return GuestCognitoIdentityProvider(
            Regions.valueOf(configurationManager.cognitoRegion),
            configurationManager.cognitoIdentityPoolId,
            configurationManager.cognitoProviderName,
            tokenProvider,
            preferences
        )
    }

    fun createTokenProvider(client: RalraliaApi): GuestTokenFetcher {
        return GuestTokenFetcher(client)
    }
}
