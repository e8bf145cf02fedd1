/*
 * Builds a NotificationState from the guest flag-and-name pair and the notification list, acting
 * as the combiner for combineLatest.
 */
package jp.ralralia.notification

import domain.Notification
import domain.NotificationState
import io.reactivex.rxjava3.functions.BiFunction

internal object StateCombiner : BiFunction<Pair<Boolean, String>, List<Notification>, NotificationState> {
    override fun apply(
        nameGuest: Pair<Boolean, String>,
        notifications: List<Notification>
    ): NotificationState {
        // The pair's first value becomes isDisplayGuest and its second becomes guestName.
        return NotificationState(
            isDisplayGuest = nameGuest.first,
            guestName = nameGuest.second,
            notifications = notifications
        )
    }
}
