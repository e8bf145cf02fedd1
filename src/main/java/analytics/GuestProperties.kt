package analytics

import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.network.client.model.Guest

/**
 * The guest's plans as user properties: the work plan is the guest's business level (Expenses or
 * Corporate), the personal plan Grow; each is Free when the guest has none, and the guest pays
 * when any level is not Free. Unknown levels are skipped.
 */
fun Analytics.userProperties(guest: Guest): UserProperties {
    val levels = (guest.subscriptions.map { it.subscriptionLevel } + guest.subscriptionLevel)
        .mapNotNull { runCatching { SubscriptionLevel.fromRawValue(it) }.getOrNull() }
    val work = levels.firstOrNull { it in SubscriptionLevel.businessLevels } ?: SubscriptionLevel.Free
    val personal = levels.firstOrNull { it == SubscriptionLevel.Grow } ?: SubscriptionLevel.Free
    return UserProperties(
        paying = levels.any { it in SubscriptionLevel.anythingLevels },
        workPlan = "work" to work.value,
        personalPlan = "personal" to personal.value,
    )
}

fun Analytics.userPropertiesOf(guest: Guest) = userProperties(guest)

fun Analytics.guestProperties(guest: Guest) = userProperties(guest)
