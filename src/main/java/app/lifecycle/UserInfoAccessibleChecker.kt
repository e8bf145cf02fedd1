package app.lifecycle

import app.crypto.RealmManager
import app.crypto.SuccessResult
import app.security.SessionState
import app.security.SignedInState
import app.security.SignedOutState
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable

/**
 * Turns the lock state of the encrypted store into session events: SignedOutState once the store
 * is open (the data the session needs is accessible), SignedInState while it is locked.
 */
class UserInfoAccessibleChecker(private val realmManager: RealmManager) {
    fun getSessionEvents(): Observable<SessionState> =
        RxJavaBridge.toV3Observable(realmManager.scope)
            .map<SessionState> { state -> if (state is SuccessResult) SignedOutState.INSTANCE else SignedInState.INSTANCE }
            .distinctUntilChanged()
}
