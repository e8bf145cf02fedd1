/*
 * Defines the subscription tiers, each with a lowercase raw value and theme color resource ids.
 * fromRawValue parses stored strings by current or former name, and the companion exposes fixed
 * tier groups for membership checks.
 */
package jp.ralralia.database.model.support

import androidx.annotation.Keep
import app.resources3.ResourceIds
import java.util.Locale

@Keep
enum class SubscriptionLevel {
    Free, Grow, Expenses,  Corporate;

    /**
     * This is the lowercase enum name, so Expenses gives "expenses".
     */
    val value: String = toString().lowercase(Locale.ENGLISH)

    /**
     * Grow uses growColor for both primary and dark ids, while every other tier uses the shared
     * defaults.
     */
    val primaryColorId: Int
        get() = when (this) {
            Grow -> ResourceIds.growColor
            else -> ResourceIds.primaryColor
        }

    val darkColorId: Int
        get() = when (this) {
            Grow -> ResourceIds.growColor
            else -> ResourceIds.primaryDarkColor
        }

    companion object {

        @JvmStatic
        fun fromRawValue(rawValue: String): SubscriptionLevel {
            // Either name matches, so "premium" yields Expenses; first throws
            // NoSuchElementException when no tier matches.
            return SubscriptionLevel.values().first { it.value == rawValue || it.previousName == rawValue }
        }

        /**
         * This holds every tier except Free.
         */
        private val ANYTHING = setOf(
            Grow,
            Expenses,
            Corporate,
        )

        private val BUSINESS = setOf(
            Expenses,
            Corporate,
        )

        val anythingLevels: Set<SubscriptionLevel> get() = ANYTHING

        val businessLevels: Set<SubscriptionLevel> get() = BUSINESS
    }

    // Former raw values, still accepted by fromRawValue
    private val previousName: String
        get() = when (this) {
            Free -> "free"
            Grow -> "starter"
            Expenses -> "premium"
            Corporate -> "professional"
        }

}
