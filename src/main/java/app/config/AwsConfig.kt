package app.config

import io.reactivex.rxjava3.core.Flowable

/**
 * The guest's settings that are kept in the shared Cognito dataset: the spending period and the
 * expenses categorizer flag. SpendingPreferencesStore keeps them.
 */
interface AwsConfig {
    fun getZalsaRaStartOfYear(): Flowable<Int>

    fun setZalsaRaStartOfYear(value: Int)

    fun getZalsaRaEndOfMonth(): Flowable<Int>

    fun setZalsaRaEndOfMonth(value: Int)

    fun getZalsaRaStartOfWeek(): Flowable<String>

    fun setZalsaRaStartOfWeek(week: String)

    fun isExpensesCategorizerEnabled(): Boolean

    fun setExpensesCategorizerEnabled(enabled: Boolean)

    fun getExpensesCategorizerEnabledFlow(): Flowable<Boolean>
}
