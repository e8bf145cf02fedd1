package app.config

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider
import com.amazonaws.regions.Regions
import app.prefs.CognitoIdentityStore
import com.amazonaws.auth.IdentityChangedListener
import retrofit2.HttpException
import timber.log.Timber

class GuestCognitoIdentityProvider(
    region: Regions,
    identityPoolId: String,
    private val providerName: String,
    private val tokenProvider: GuestTokenFetcher,
    private val preferences: CognitoIdentityStore,
) : AWSAbstractCognitoDeveloperIdentityProvider(null, identityPoolId, region) {

    init {
        registerIdentityChangedListener(IdentityChangedListener { oldId, newId ->
            onIdentityIdChanged(oldId, newId)
        })
    }

    private fun onIdentityIdChanged(oldId: String?, newId: String?) {
        Timber.i("IdentityId is changed from $oldId to $newId")
    }

    /**
     * Returns the fetched token, or null on any failure. Every exception is caught here, so
     * callers never see one.
     */
    override fun refresh(): String? {
        var token: String? = null
        setToken(null)
        try {
            val fetchedToken = tokenProvider.fetchTokenWithRetry().blockingGet()
                .cognitoToken
            // The identity id is saved before it is passed to update, so getIdentityId() reads the new id from here
            // on.
            preferences.setCognitoIdentityId(fetchedToken.identityId)
            update(fetchedToken.identityId, fetchedToken.token)
            Timber.i("Finished refreshing AWS token successfully.")

            token = fetchedToken.token
        } catch (e: Exception) {
            Timber.e(
                e,
                if (e is HttpException && e.code() == 401) {
                    "AWS token requests from Omoikane returns unauthorized. Going to reset."
                } else {
                    "Failed refreshing AWS token."
                }
            )
            // Every failure resets, not only a 401: the stored identity is cleared and nulls are
            // passed to update.
            resetCredentials()
        }
        return token
    }

    override fun getIdentityId(): String? {
        return preferences.getCognitoIdentityId()
    }

    /**
     * Clears the store before passing nulls to update. This can also be called outside a failed
     * refresh.
     */
    fun resetCredentials() {
        preferences.clear()
        update(null, null)
    }

    override fun getProviderName(): String {
        return providerName
    }

    companion object
}
