package app.security

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/** Hands on each log-in or unlock to whoever follows the signed-in guest. */
class ActiveGuestSession {
    private val relay = PublishRelay.create<LoginEvent>()

    val events: Observable<LoginEvent> = relay.hide()

    fun post(event: LoginEvent) = relay.accept(event)
}
