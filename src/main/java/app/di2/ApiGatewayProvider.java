package app.di2;

import app.account.store.CredentialQueries;
import app.callback.ActionListener;
import app.config.CognitoDatasetStore;
import app.settings.ApiGateway;
import analytics.Analytics;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ApiGatewayProvider implements b_2 {

    /**
     * Five arguments, each of its own type, are forwarded in order. This list mirrors the
     * parameters of provideCredentialRepository.
     */
    public static ApiGateway provideApiGateway(RalraliaApi ralraliaApi, ActionListener actionListener, CognitoDatasetStore cognitoDatasetStore,
                                               CredentialQueries credentialQueries, Analytics analytics){
        return e_2.d(CredentialModule.INSTANCE.provideCredentialRepository(ralraliaApi, actionListener, cognitoDatasetStore, credentialQueries, analytics));
    }

}
