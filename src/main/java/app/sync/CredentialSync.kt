/*
 * Merges fetched accounts and credentials into Realm and fires a one-time analytics event the
 * first time inactive credentials appear. apply reads the inactive count, upserts every account
 * and credential in one async transaction, then reads the count again. The before and after
 * counts, together with a SharedPreferences flag, decide whether the event is tracked and whether
 * the flag is set. The incoming credential list is passed through unchanged as the result.
 */
package app.sync

import android.content.SharedPreferences
import analytics.Analytics
import analytics.AnalyticsEvent
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.Credential
import app.realm.findOrCreate
import app.account2.AccountEntity
import app.account2.GuestProfile
import app.account2.InstitutionEntity
import app.account2.StoredCredential
import app.prefs.PreferenceKey
import app.account.store.CredentialQueries
import io.reactivex.rxjava3.core.SingleSource
import app.auth3.SecureRealmProvider
import io.reactivex.rxjava3.functions.Function

class CredentialSync(
    private val realmAccessor: SecureRealmProvider,
    private val credentialQuery: CredentialQueries,
    private val preferences: SharedPreferences,
    private val analytics: Analytics
) : Function<Pair<List<Credential>, List<Account>>, SingleSource<List<Credential>>>
{
    override fun apply(credentialsAndAccounts: Pair<List<Credential>, List<Account>>): SingleSource<List<Credential>>
    {
        // firstOrError takes a single value from the observed inactive count. This read has to
        // come before the transaction, so that the value taken after it can be compared with this
        // one.
        val credentialAndAccountSync = credentialQuery.observeInactive()
            .firstOrError()
            .flatMap { inactiveCountBefore ->
                realmAccessor.runInTransactionAsync { realm ->

                    val (credentials, accounts) = credentialsAndAccounts

                    // This throws if no GuestProfile row exists, so the rest of the transaction
                    // needs that row to be present.
                    val baseCurrency = realm.where(GuestProfile::class.java).findFirst()!!.getBaseCurrencyText()

                    accounts
                        .forEach { yodleeAccount ->
                            val realmAccount = realm.where(AccountEntity::class.java)
                                .equalTo("id", yodleeAccount.id)
                                .findOrCreate { realm.createObject(AccountEntity::class.java, yodleeAccount.id) }

                            realmAccount.fillFromAccount(yodleeAccount)

                            // The parent credential is upserted here as well, so an account whose
                            // credential is missing from the list still gets an owner row.
                            val parentCredential = realm.where(StoredCredential::class.java)
                                .equalTo("id", yodleeAccount.credentialId)
                                .findOrCreate { realm.createObject(StoredCredential::class.java, yodleeAccount.credentialId) }

                            realmAccount.setOwner(parentCredential)
                            // An account is active only when its currency text equals the base
                            // currency. For example, with base "USD", an account in "EUR" is
                            // stored inactive.
                            realmAccount.setActive(baseCurrency == yodleeAccount.currency)
                        }

                    credentials.forEach { yodleeCredential ->

                        val parentCredential = realm.where(StoredCredential::class.java)
                            .equalTo("id", yodleeCredential.id)
                            .findOrCreate { realm.createObject(StoredCredential::class.java, yodleeCredential.id) }

                        parentCredential.updateFromCredential(yodleeCredential)

                        // When institutionId is null, linkGuest is not called, so whatever link
                        // the credential already had is left in place.
                        yodleeCredential.institutionId?.let {

                            val parentInstitution = realm.where(InstitutionEntity::class.java)
                                .equalTo("institutionId", it.toLong())
                                .findOrCreate { realm.createObject(InstitutionEntity::class.java, it.toLong()) }

                            parentCredential.linkGuest(parentInstitution)

                        }

                    }

                }
                    .toSingleDefault(Pair(inactiveCountBefore, credentialsAndAccounts.first))
            }
            .flatMap { (inactiveCountBefore, credentials) ->
                credentialQuery.observeInactive()
                    .firstOrError()
                    .map { Triple(inactiveCountBefore, credentials, it) }
            }
            .map { counts ->
                val inactiveCountPreUpdate = counts.first
                val credentials = counts.second
                val inactiveCountPostUpdate = counts.third
                val doneActiveConversionKey = PreferenceKey.DoneActiveConversion.value
                // The event fires only when the flag is unset and the count rises from zero. For
                // example, before 0 and after 2 tracks once, while before 1 and after 3 does not.
                if (!preferences.getBoolean(doneActiveConversionKey, false)
                    && inactiveCountPreUpdate == 0L && inactiveCountPostUpdate > inactiveCountPreUpdate
                ) {
                    analytics.track(AnalyticsEvent.ProxyConversionActivated)
                }
                // The flag is set whenever any inactive credential exists, even when nothing was
                // tracked. After that, later rises from zero never fire the event.
                if (inactiveCountPostUpdate > 0) {
                    val edit = preferences.edit()
                    edit.putBoolean(doneActiveConversionKey, true)
                    edit.apply()
                }
                credentials
            }

        return credentialAndAccountSync
    }

}
