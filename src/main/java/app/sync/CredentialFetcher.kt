/*
 * Turns a credential id into a stream of its Account objects, fetching through the lazily obtained
 * API client and emitting each account on its own.
 */
package app.sync

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Account
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class CredentialFetcher(private val ralraliaApi: Lazy<RalraliaApi>) : Function<Long, Observable<Account>>
{
    override fun apply(id: Long): Observable<Account> = ralraliaApi.get()
        .client
        .getCredential(id)
        .flatMap { response -> Observable.fromIterable(response.credential.accounts) }
}
