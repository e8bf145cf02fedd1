/*
 * Supplies an ApiGateway by handing five collaborators to
 * CredentialModule.INSTANCE.provideCredentialRepository and rejecting a null result; the class
 * holds no state.
 */
package app.di2;

import app.account.store.CredentialQueries;
import app.callback.ActionListener;
import app.config.CognitoDatasetStore;
import app.settings.ApiGateway;
import analytics.Analytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ApiGatewayProvider implements Factory {

    public static ApiGateway provideApiGateway(RalraliaApi ralraliaApi, ActionListener actionListener, CognitoDatasetStore cognitoDatasetStore,
                                               CredentialQueries credentialQueries, Analytics analytics){
        // Arguments keep the parameter order: API, listener, dataset store, credential queries,
        // then analytics. A null return throws a NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(CredentialModule.INSTANCE.provideCredentialRepository(ralraliaApi, actionListener, cognitoDatasetStore, credentialQueries, analytics));
    }

}
