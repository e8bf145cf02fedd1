/*
 * Serves as a flatMap function that takes an initial credential list, then polls the server's
 * credentials. It emits each credential's record id once that credential has stopped running and
 * is not preselected. The stream ends when a refreshed list shows nothing running.
 */
package app.sync

import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Credential
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CredentialRefresher(
    private val ralraliaApi: Lazy<RalraliaApi>,
    private val credentialSyncOperation: CredentialRefresh2
) : Function<List<Credential>, ObservableSource<Long>> {

    override fun apply(credentials: List<Credential>): ObservableSource<Long> =
        Observable.defer { ralraliaApi.get().client.getCredentials() }
            .repeatWhen { it.delay(5L, TimeUnit.SECONDS) }
            .map { it.credentials }
            .startWith(Observable.just(credentials))
            .flatMapSingle(credentialSyncOperation)
            .takeUntil { it.none { it.isRunningAny() } }
            .map { it.filter { !it.isRunningAny() && !it.isPreselected() } }
            .skipWhile { it.isEmpty() }
            .flatMap { Observable.fromIterable(it) }
            .map { it.getRecordIdValue() }
            .distinct { it }
            .doOnNext { Timber.v("Going to update Credential $it") }

    companion object
}
