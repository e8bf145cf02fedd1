package app.config

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider
import com.amazonaws.regions.Regions
import app.prefs.CognitoIdentityStore
import retrofit2.HttpException

class GuestCognitoIdentityProvider(
    region: Regions,
    identityPoolId: String,
    private val providerName: String,
    private val tokenProvider: GuestTokenFetcher,
    private val preferences: CognitoIdentityStore,
) : AWSAbstractCognitoDeveloperIdentityProvider(null, identityPoolId, region) {

    init {
        e { oldId, newId ->
            onIdentityIdChanged(oldId, newId)
        }
    }

    private fun onIdentityIdChanged(oldId: String?, newId: String?) {
        Zf.a_2.a.j("IdentityId is changed from $oldId to $newId")
    }

    /**
     * Returns the fetched token, or null on any failure. Every exception is caught here, so
     * callers never see one.
     */
    override fun a(): String? {
        var token: String? = null
        i(null)
        try {
            val fetchedToken = tokenProvider.fetchTokenWithRetry().e()
                .getCognitoToken()
            // The identity id is saved before it is passed to j, so g() reads the new id from here
            // on.
            preferences.setCognitoIdentityId(fetchedToken.getIdentityId())
            j(fetchedToken.getIdentityId(), fetchedToken.getToken())
            Zf.a_2.a.j("Finished refreshing AWS token successfully.")

            token = fetchedToken.getToken()
        } catch (e: Exception) {
            Zf.a_2.a.e(
                e,
                if (e is HttpException && e.a() == 401) {
                    "AWS token requests from Omoikane returns unauthorized. Going to reset."
                } else {
                    "Failed refreshing AWS token."
                }
            )
            // Every failure resets, not only a 401: the stored identity is cleared and nulls are
            // passed to j.
            resetCredentials()
        }
        return token
    }

    override fun g(): String? {
        return preferences.getCognitoIdentityId()
    }

    /**
     * Clears the store before passing nulls to j. This can also be called outside a failed
     * refresh.
     */
    fun resetCredentials() {
        preferences.clear()
        j(null, null)
    }

    fun getProviderName(): String {
        return providerName
    }

    companion object
}
