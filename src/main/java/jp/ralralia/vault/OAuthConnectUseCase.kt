/*
 * Turns a connect request into an Observable of WebToken. It picks the JWT-state API call by
 * whether the use case updates an existing credential or adds a new institution, and passes a
 * redirect URL built from the institution. It then maps the returned state, together with the
 * caller's url, into a WebToken. The class implements a four-argument function type, so instances
 * are called like functions.
 */
package jp.ralralia.vault

import app.account2.InstitutionEntity
import jp.ralralia.core.OAuthInstitutionType
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.JwtState
import jp.ralralia.network.client.model.JwtStateCredentialInputWrapper
import jp.ralralia.network.client.model.JwtStateInstitutionInputWrapper
import dagger.Lazy as a_2
import io.reactivex.rxjava3.core.Observable as p_2
import io.reactivex.rxjava3.functions.Function as i_2

class OAuthConnectUseCase(private val apiClientProvider: a_2<RalraliaApi>) :
    (OAuthInstitutionType, String, InstitutionEntity, String) -> p_2<WebToken> {

    override operator fun invoke(
        useCase: OAuthInstitutionType,
        entityKey: String,
        institution: InstitutionEntity,
        url: String
    ): p_2<WebToken> {
        // Dagger's Lazy creates the API on the first get() and returns that same instance
        // afterwards.
        val client = apiClientProvider.get().client
        // UpdateCredential sends the credential id as a string, while NewInstitution sends the
        // entityKey argument rather than the institution's own key.
        val connectResult = when (useCase) {
            is OAuthInstitutionType.UpdateCredential -> {
                val clientRedirectUrl = buildOAuthUrl(institution = institution)
                client.requestJwtStateForExistingCredential(
                    JwtStateCredentialInputWrapper(useCase.credentialId.toString(), clientRedirectUrl)
                )
            }
            is OAuthInstitutionType.NewInstitution -> {
                val clientRedirectUrl = buildOAuthUrl(institution = institution)
                client.requestJwtStateForNewCredential(
                    JwtStateInstitutionInputWrapper(clientRedirectUrl, entityKey)
                )
            }
        }
        return connectResult.map(ConnectResultMapper(url))
    }

    private fun buildOAuthUrl(institution: InstitutionEntity): String {
        return "mtree://oauth-connect?&entityKey=" + institution.getEntityKey() +
            "&categoryGroup=" + institution.getInstitutionType() +
            "&category=" + institution.getGroupPrimaryKey()
    }

    /**
     * Each emitted JwtState becomes a WebToken that pairs the fixed url from invoke, not the
     * redirect URL, with that state.
     */
    private class ConnectResultMapper(private val url: String) : i_2<JwtState, WebToken> {
        override fun apply(value: JwtState): WebToken {
            return WebToken(url, value.state)
        }
    }

    companion object
}
