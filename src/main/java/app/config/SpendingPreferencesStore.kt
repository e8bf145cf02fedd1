/*
 * Maps spending-period and expense-categorizer settings onto string keys in CognitoDatasetStore,
 * converting between strings and Int or Boolean. Getters that return Flowable observe a key and
 * fall back to a default when it is absent. Setters write the value as a string and trigger a
 * sync.
 */
package app.config

import io.reactivex.rxjava3.core.Flowable

class SpendingPreferencesStore(private val awsManager: CognitoDatasetStore) : AwsConfig {
	override fun getZalsaRaStartOfYear(): Flowable<Int> =
		awsManager.observeValue("spending_period_start_of_year", "1")
			.map(StartOfYearParser)

	override fun setZalsaRaStartOfYear(value: Int) =
		awsManager.putValue("spending_period_start_of_year", value.toString())

	override fun getZalsaRaEndOfMonth(): Flowable<Int> =
		awsManager.observeValue("spending_period_end_of_month", "0")
			.map(EndOfMonthParser)

	override fun setZalsaRaEndOfMonth(value: Int) =
		awsManager.putValue("spending_period_end_of_month", value.toString())

	override fun getZalsaRaStartOfWeek(): Flowable<String> =
		awsManager.observeValue("spending_period_start_of_week", "mon")

	override fun setZalsaRaStartOfWeek(week: String) =
		awsManager.putValue("spending_period_start_of_week", week)

	/**
	 * Reads only the local copy and does not sync.
	 */
	override fun isExpensesCategorizerEnabled(): Boolean =
		parseFlag(awsManager.getStringValue("automated_expenses_categorizer_enabled"))

    override fun setExpensesCategorizerEnabled(enabled: Boolean) =
        awsManager.putValue("automated_expenses_categorizer_enabled", if (enabled) "1" else "0")

    override fun getExpensesCategorizerEnabledFlow(): Flowable<Boolean> =
        awsManager.observeValue("automated_expenses_categorizer_enabled", "1").map { parseFlag(it) }

    /**
     * Null or non-numeric input counts as 1, so null gives true while "0" and "2" both give false.
     */
    fun parseFlag(s: String?): Boolean = (s?.toIntOrNull() ?: 1) == 1
}
