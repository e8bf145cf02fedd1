/*
 * Declares one method per destination screen, each taking a Context first and returning an Intent.
 * Overrides in Kotlin cannot declare default values of their own, so the defaults written here
 * apply to every call made through this interface. Nothing here launches anything; callers start
 * the returned Intent themselves.
 */
package app.config2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.account2.AccountEntity
import app.enums.Screen
import app.institution.InstitutionRegistry
import jp.ralralia.core.BudgetNavigationMode
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.OAuthInstitutionType
import jp.ralralia.core.PaywallArgs
import java.time.LocalDate

interface NavigationIntentFactory {
    fun forAboutActivity(context: Context): Intent

    fun forAccountListActivity(context: Context): Intent

    /**
     * credentialId has no default, so every caller must supply it.
     */
    fun forBudgetEditActivity(
        context: Context,
        credentialId: Long,
    ): Intent

    /**
     * LocalDate.now() runs on each call that omits date, so the default is the date at call
     * time.
     */
    fun forBudgetsActivity(
        context: Context,
        budgetNavigationMode: BudgetNavigationMode = BudgetNavigationMode.None,
        selectedCategoryId: Long = 0,
        thresholdValue: Double = 0.0,
        notificationText: String = "",
        date: LocalDate = LocalDate.now(),
    ): Intent

    fun forBulkEditActivity(
        context: Context,
        receiptIds: List<Long>,
    ): Intent

    /**
     * The default for budgetNavigationMode matches the one in forBudgetsActivity, so both screens
     * get None when the caller passes nothing.
     */
    fun forCategoryActivity(
        context: Context,
        budgetNavigationMode: BudgetNavigationMode = BudgetNavigationMode.None,
    ): Intent

    fun forCategoryListActivity(context: Context): Intent

    fun forChartActivity(
        context: Context,
        account: AccountEntity,
    ): Intent

    /**
     * entryPoint follows a defaulted parameter, so a caller that omits navigationBundle must pass entryPoint by
     * name.
     */
    fun forExpenseHostActivity(
        context: Context,
        navigationFlag: NavigationFlag,
        navigationBundle: Bundle? = null,
        entryPoint: Screen,
    ): Intent

    /**
     * rangeId is required here, unlike the defaulted ids of the manual account and transaction
     * methods.
     */
    fun forGoalActivity(
        context: Context,
        rangeId: Long,
    ): Intent

    fun forHelpActivity(context: Context): Intent

    fun forHomeActivity(context: Context): Intent

    fun forInstitutionListActivity(
        context: Context,
        viewMode: InstitutionListViewMode,
    ): Intent

    fun forLoginActivity(context: Context): Intent

    /**
     * Every parameter after context has a default, so a call with only a context compiles. Callers
     * that pass only some values should name them.
     */
    fun forManualAccountActivity(
        context: Context,
        id: Long = 0,
        nickname: String? = null,
        balance: Long = 0,
    ): Intent

    fun forNotificationsActivity(context: Context): Intent

    fun forOAuthLinkActivity(
        context: Context,
        useCase: OAuthInstitutionType,
    ): Intent

    /**
     * args may be null and is null by default, so the caller decides whether the paywall gets any
     * arguments.
     */
    fun forPaywallActivity(
        context: Context,
        args: PaywallArgs? = null,
        isSyreRoEnd: Boolean = false,
    ): Intent

    fun forProfileActivity(context: Context): Intent

    fun forRuleEditActivity(
        context: Context,
        accountId: Long,
        viewType: InstitutionRegistry.AccountCategory,
    ): Intent

    fun forSearchActivity(
        context: Context,
        offerId: String,
    ): Intent

    fun forSettingsActivity(context: Context): Intent

    /**
     * action may be null and is null by default; logout is false unless the caller passes true.
     */
    fun forStartupActivity(
        context: Context,
        action: String? = null,
        logout: Boolean = false,
    ): Intent

    fun forSummaryBalancesTransactionsActivity(
        context: Context,
        accountId: Long = 0,
    ): Intent

    /**
     * isReadOnly and isPendingTransaction are both Boolean, and the two ids are both Long. Passing
     * them by position means a swap still compiles, so named arguments are safer.
     */
    fun forTransactionActivity(
        context: Context,
        transactionId: Long = 0,
        uploadId: Long = 0,
        isReadOnly: Boolean = false,
        isPendingTransaction: Boolean = false,
    ): Intent

    /**
     * transactionId and accountId are both required Longs; swapping them by position still
     * compiles.
     */
    fun forTransactionEditActivity(
        context: Context,
        transactionId: Long,
        accountId: Long,
    ): Intent

    fun forVaultActivity(
        context: Context,
        filterType: String? = null,
        directNavigateFiList: Boolean = false,
    ): Intent

    /**
     * rangeId and categoryId are both Long, so an argument order mistake compiles silently.
     */
    fun forSummarySpendingTransactionActivity(
        context: Context,
        rangeId: Long,
        categoryId: Long,
    ): Intent
}
