/*
 * Defines a closed set of paywall contexts, each pairing a minimum SubscriptionLevel, a string key
 * and the set of levels in which that context is offered, and makes each one Parcelable. Every
 * data object writes a single int marker and, when read back, consumes that int and returns its
 * own singleton, so a parcelled object comes back as the same instance. DataUpdates is the one
 * case that carries data: two strings written and read in a fixed order. For every case, what
 * writeToParcel puts in must match exactly what createFromParcel takes out, or later values in the
 * same parcel are misread.
 */
package jp.ralralia.core

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.database.model.support.SubscriptionLevel.Corporate
import jp.ralralia.database.model.support.SubscriptionLevel.Expenses
import jp.ralralia.database.model.support.SubscriptionLevel.Grow

/**
 * The three constructor values are fixed per case: minimumLevel is one level, while availableIn is
 * a separate set that need not be derived from it, as the Grow-only cases further down show.
 */
@Keep
sealed class PaywallContextualFeature(
    val minimumLevel: SubscriptionLevel,
    val value: String,
    val availableIn: Set<SubscriptionLevel>
) : Parcelable {

    /**
     * Expenses is the minimum level and the whole businessLevels set is where this context is
     * offered; ZensaRen, DownloadTransactions, AutoMatchedExpenses and CreateClaim use the same
     * pair.
     */
    data object ExpensesHero : PaywallContextualFeature(Expenses, "expenses", SubscriptionLevel.businessLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The value 1 is never checked when reading; it only gives createFromParcel an int to
            // consume, keeping the write and the read the same size.
            parcel.writeInt(1)
        }

        /**
         * Zero means the parcel holds no file descriptors; every case here returns 0.
         */
        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpensesHero> {
            override fun createFromParcel(parcel: Parcel): ExpensesHero {
                // The marker is read and dropped so that whatever follows in the parcel starts at
                // the right position; skipping this call would shift every later read by one int.
                parcel.readInt()
                // Returning the object itself rather than building a new one keeps equality and
                // identity checks against ExpensesHero true after a round trip.
                return ExpensesHero
            }

            // Per the Parcelable.Creator contract, this gives an array of the requested size
            // filled with nulls.
            override fun newArray(size: Int): Array<ExpensesHero?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * availableIn holds only Corporate, unlike the Expenses cases, which take the whole
     * businessLevels set.
     */
    data object CorporateHero : PaywallContextualFeature(Corporate, "corporate", setOf(Corporate)) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CorporateHero> {
            override fun createFromParcel(parcel: Parcel): CorporateHero {
                // As in every singleton case, the int marker is consumed and then discarded.
                parcel.readInt()
                return CorporateHero
            }

            override fun newArray(size: Int): Array<CorporateHero?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same level and set as ExpensesHero; only the key string "zensaRen" tells the two apart.
     */
    data object ZensaRen : PaywallContextualFeature(Expenses, "zensaRen", SubscriptionLevel.businessLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ZensaRen> {
            override fun createFromParcel(parcel: Parcel): ZensaRen {
                parcel.readInt()
                return ZensaRen
            }

            override fun newArray(size: Int): Array<ZensaRen?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grow is the minimum level and anythingLevels is the set, the pairing shared by
     * SyreRoExpiration, DataUpdates, DailyUpdates, PeriodicGrowReminder, RefreshLimit and
     * HistoricalData.
     */
    data object Onboarding : PaywallContextualFeature(Grow, "onboarding", SubscriptionLevel.anythingLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Onboarding> {
            override fun createFromParcel(parcel: Parcel): Onboarding {
                parcel.readInt()
                return Onboarding
            }

            override fun newArray(size: Int): Array<Onboarding?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Named arguments are used here, but the values land in the same three properties as the
     * positional form above.
     */
    data object SyreRoExpiration : PaywallContextualFeature(minimumLevel = Grow, value = "syreRoExpiration", availableIn = SubscriptionLevel.anythingLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SyreRoExpiration> {
            override fun createFromParcel(parcel: Parcel): SyreRoExpiration {
                parcel.readInt()
                return SyreRoExpiration
            }

            override fun newArray(size: Int): Array<SyreRoExpiration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the other cases, this is a data class, so its equals and hashCode compare only
     * displayName and frequency. Two instances with different strings are unequal even though both
     * share the key "expensiveService", Grow and anythingLevels.
     */
    data class DataUpdates(val displayName: String, val frequency: String) : PaywallContextualFeature(Grow, "expensiveService", SubscriptionLevel.anythingLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // displayName is written first and frequency second; createFromParcel reads them in
            // that same order, so swapping either side swaps the fields.
            parcel.writeString(displayName)
            parcel.writeString(frequency)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataUpdates> {
            override fun createFromParcel(parcel: Parcel): DataUpdates {
                // Kotlin evaluates arguments left to right, so the first string becomes
                // displayName. For example, DataUpdates("Daily", "weekly") writes "Daily" then
                // "weekly" and reads back an equal instance. The !! throws if the parcel holds
                // null at either position; a parcel written by writeToParcel always holds both
                // strings, because both properties are non-null Strings.
                return DataUpdates(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DataUpdates?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A singleton with the usual Grow minimum and anythingLevels set, keyed
     * "dailyBackgroundUpdates".
     */
    data object DailyUpdates : PaywallContextualFeature(minimumLevel = Grow, value = "dailyBackgroundUpdates", availableIn = SubscriptionLevel.anythingLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<DailyUpdates> {
            override fun createFromParcel(parcel: Parcel): DailyUpdates {
                parcel.readInt()
                return DailyUpdates
            }

            override fun newArray(size: Int): Array<DailyUpdates?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keyed "periodicPaywall"; otherwise its level, set and one-int parcel shape match
     * DailyUpdates.
     */
    data object PeriodicGrowReminder : PaywallContextualFeature(minimumLevel = Grow, value = "periodicPaywall", availableIn = SubscriptionLevel.anythingLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PeriodicGrowReminder> {
            override fun createFromParcel(parcel: Parcel): PeriodicGrowReminder {
                parcel.readInt()
                return PeriodicGrowReminder
            }

            override fun newArray(size: Int): Array<PeriodicGrowReminder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keyed "refreshLimitCta", with the same Grow and anythingLevels pairing and single-marker
     * parcel format.
     */
    data object RefreshLimit : PaywallContextualFeature(minimumLevel = Grow, value = "refreshLimitCta", availableIn = SubscriptionLevel.anythingLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RefreshLimit> {
            override fun createFromParcel(parcel: Parcel): RefreshLimit {
                parcel.readInt()
                return RefreshLimit
            }

            override fun newArray(size: Int): Array<RefreshLimit?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keyed "exportTransactions", with Expenses as the minimum and businessLevels as the set, like
     * ExpensesHero.
     */
    data object DownloadTransactions : PaywallContextualFeature(minimumLevel = Expenses, value = "exportTransactions", availableIn = SubscriptionLevel.businessLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadTransactions> {
            override fun createFromParcel(parcel: Parcel): DownloadTransactions {
                parcel.readInt()
                return DownloadTransactions
            }

            override fun newArray(size: Int): Array<DownloadTransactions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keyed "autoMatchExpenses", with the same Expenses and businessLevels pairing.
     */
    data object AutoMatchedExpenses : PaywallContextualFeature(minimumLevel = Expenses, value = "autoMatchExpenses", availableIn = SubscriptionLevel.businessLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AutoMatchedExpenses> {
            override fun createFromParcel(parcel: Parcel): AutoMatchedExpenses {
                parcel.readInt()
                return AutoMatchedExpenses
            }

            override fun newArray(size: Int): Array<AutoMatchedExpenses?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keyed "claims", again Expenses with businessLevels, written positionally like ExpensesHero.
     */
    data object CreateClaim : PaywallContextualFeature(Expenses, "claims", SubscriptionLevel.businessLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateClaim> {
            override fun createFromParcel(parcel: Parcel): CreateClaim {
                parcel.readInt()
                return CreateClaim
            }

            override fun newArray(size: Int): Array<CreateClaim?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * availableIn is setOf(Grow), not anythingLevels, so this case lists only the Grow level even
     * though minimumLevel matches Onboarding's.
     */
    data object Budgets : PaywallContextualFeature(Grow, "budgetByCategory", setOf(Grow)) {
        /**
         * Budgets parcels like the other singletons: one int out, one int in, with the singleton
         * returned.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Budgets> {
            override fun createFromParcel(parcel: Parcel): Budgets {
                parcel.readInt()
                return Budgets
            }

            override fun newArray(size: Int): Array<Budgets?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Like Budgets, this lists only Grow rather than anythingLevels.
     */
    data object SubscriptionsOverview : PaywallContextualFeature(minimumLevel = Grow, value = "subscriptionsOverview", availableIn = setOf(Grow)) {
        /**
         * The parcel shape is the same as every other singleton: a single int marker.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionsOverview> {
            override fun createFromParcel(parcel: Parcel): SubscriptionsOverview {
                parcel.readInt()
                return SubscriptionsOverview
            }

            override fun newArray(size: Int): Array<SubscriptionsOverview?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A third case whose set is only Grow, so code that checks availableIn would not offer it at a
     * level that only anythingLevels contains.
     */
    data object UtilitiesInsights : PaywallContextualFeature(minimumLevel = Grow, value = "utilitiesInsights", availableIn = setOf(Grow)) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UtilitiesInsights> {
            override fun createFromParcel(parcel: Parcel): UtilitiesInsights {
                parcel.readInt()
                // The same singleton is returned after the marker is consumed, so a check against
                // UtilitiesInsights still matches after unparcelling.
                return UtilitiesInsights
            }

            override fun newArray(size: Int): Array<UtilitiesInsights?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keyed "historicalData", with Grow and anythingLevels, written positionally like Onboarding.
     */
    data object HistoricalData : PaywallContextualFeature(Grow, "historicalData", SubscriptionLevel.anythingLevels) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A one-int marker is written, which createFromParcel below reads and discards.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoricalData> {
            override fun createFromParcel(parcel: Parcel): HistoricalData {
                parcel.readInt()
                // Returning HistoricalData itself keeps the singleton unique across process and
                // Bundle boundaries.
                return HistoricalData
            }

            override fun newArray(size: Int): Array<HistoricalData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
