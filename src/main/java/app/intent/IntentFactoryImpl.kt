/*
 * Builds the Intents the app uses to open its screens, implementing NavigationIntentFactory with
 * one method per destination. Each method names a target activity and attaches its inputs as
 * extras under fixed string keys. The receiving activity must read those extras with the same keys
 * and types. A few methods delegate to another method of this class. forChartActivity chooses
 * among three activities based on the account's detail type and account type. Some methods also
 * set task flags or an action.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.account2.AccountEntity
import app.config2.NavigationIntentFactory
import app.enums.Screen
import app.institution.InstitutionRegistry
import java.time.LocalDate
import jp.ralralia.budgets.BudgetsActivity
import jp.ralralia.category.CategoryActivity
import jp.ralralia.chart.ChartActivity
import jp.ralralia.core.BudgetNavigationMode
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.OAuthInstitutionType
import jp.ralralia.core.PaywallArgs
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.insights.utilities.UtilitiesInsightsActivity
import jp.ralralia.ralralia.view.MTStartupActivity
import jp.ralralia.ralralia.view.quaneLix.TransactionActivity
import jp.ralralia.ralralia.view.notification.MTNotificationListActivity
import jp.ralralia.ralralia.view.notification.MTNotificationSettingsActivity
import jp.ralralia.ralralia.view.notification.NotificationMatchedReceiptActivity
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import jp.ralralia.ralralia.view.summary.accountBalances.MTAccountBalancesActivity
import jp.ralralia.ralralia.view.summary.balances.SummaryBalancesTransactionsActivity
import jp.ralralia.ralralia.view.summary.download.DownloadTransactionsActivity
import jp.ralralia.ralralia.view.summary.positions.SummaryBalancesPositionsActivity
import jp.ralralia.ralralia.view.summary.spending.MTSummarySpendingRangeActivity
import jp.ralralia.ralralia.view.summary.spending.MTSummarySpendingTransactionActivity
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.DetailType
import jp.ralralia.offers.OfferActivity
import jp.ralralia.paywall.PaywallActivity
import jp.ralralia.receipt.ReceiptActivity
import jp.ralralia.setting.AccountSettingsActivity
import jp.ralralia.subscriptions.SubscriptionsOverviewActivity
import jp.ralralia.vault.APIInstitutionActivity
import jp.ralralia.vault.CredentialSettingsActivity
import jp.ralralia.vault.InstitutionListActivity
import jp.ralralia.vault.MTVaultActivity
import jp.ralralia.vault.ManualAccountActivity

class IntentFactoryImpl: NavigationIntentFactory {
    /**
     * The view mode is stored under EXTRA_VIEW_MODE. forSettingsActivity also routes here, using
     * the group-by-institution-type mode.
     */
    override fun forInstitutionListActivity(context: Context, viewMode: InstitutionListViewMode): Intent {
        return Intent(context, InstitutionListActivity::class.java).apply {
            putExtra("EXTRA_VIEW_MODE", viewMode)
        }
    }

    /**
     * All four values are primitives, so each extra is always present, even when it holds a value
     * such as 0 or false.
     */
    override fun forTransactionActivity(
        context: Context,
        transactionId: Long,
        uploadId: Long,
        isReadOnly: Boolean,
        isPendingTransaction: Boolean
    ): Intent {
        return Intent(context, TransactionActivity::class.java).apply {
            putExtra("EXTRA_TRANSACTION_ID", transactionId)
            putExtra("EXTRA_UPLOAD_ID", uploadId)
            putExtra("EXTRA_IS_READ_ONLY", isReadOnly)
            putExtra("EXTRA_IS_PENDING_TRANSACTION", isPendingTransaction)
        }
    }

    /**
     * Targets MTSummaryCardActivity. NEW_TASK allows starting it from a non-activity context, and
     * CLEAR_TOP removes any activities above an existing instance of the target.
     */
    override fun forNotificationsActivity(context: Context): Intent {
        return Intent(context, MTSummaryCardActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * Exactly one set of extras is written. Non-null args go alone under the mavericks:arg key.
     * Null args instead add the two gift-trial flags, with isSyreRoEnd as the end flag; for
     * example, args = null and isSyreRoEnd = false yields EXTRA_IS_GIFT_TRIAL_VIEW = true and
     * EXTRA_IS_GIFT_TRIAL_END = false.
     */
    override fun forPaywallActivity(context: Context, args: PaywallArgs?, isSyreRoEnd: Boolean): Intent {
        return Intent(context, PaywallActivity::class.java).apply {
            if (args != null) {
                putExtra("mavericks:arg", args)
            } else {
                putExtra("EXTRA_IS_GIFT_TRIAL_VIEW", true)
                putExtra("EXTRA_IS_GIFT_TRIAL_END", isSyreRoEnd)
            }
        }
    }

    /**
     * Opens AccountSettingsActivity with no extras.
     */
    override fun forHelpActivity(context: Context): Intent {
        return Intent(context, AccountSettingsActivity::class.java)
    }

    override fun forHomeActivity(context: Context): Intent {
        return Intent(context, UtilitiesInsightsActivity::class.java)
    }

    override fun forProfileActivity(context: Context): Intent {
        return Intent(context, ChartActivity::class.java)
    }

    /**
     * Delegates instead of building its own Intent, so it shares InstitutionListActivity and the
     * EXTRA_VIEW_MODE key.
     */
    override fun forSettingsActivity(context: Context): Intent {
        return forInstitutionListActivity(context, InstitutionListViewMode.GroupByInstitutionType)
    }

    override fun forCategoryListActivity(context: Context): Intent {
        return Intent(context, SubscriptionsOverviewActivity::class.java)
    }

    /**
     * offerId is stored as a String under EXTRA_OFFER_ID for OfferActivity.
     */
    override fun forSearchActivity(context: Context, offerId: String): Intent {
        return Intent(context, OfferActivity::class.java).apply {
            putExtra("EXTRA_OFFER_ID", offerId)
        }
    }

    override fun forAboutActivity(context: Context): Intent {
        return Intent(context, ReceiptActivity::class.java)
    }

    /**
     * setFlags replaces any flags already on the Intent. On this fresh Intent the result is the
     * same as the addFlags call in forNotificationsActivity.
     */
    override fun forAccountListActivity(context: Context): Intent {
        return Intent(context, MTNotificationListActivity::class.java).apply {
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * rangeId and categoryId use bare keys without the EXTRA_ prefix, unlike most other extras
     * here.
     */
    override fun forSummarySpendingTransactionActivity(
        context: Context,
        rangeId: Long,
        categoryId: Long
    ): Intent {
        return Intent(context, MTSummarySpendingTransactionActivity::class.java).apply {
            putExtra("rangeId", rangeId)
            putExtra("categoryId", categoryId)
        }
    }

    override fun forCategoryActivity(
        context: Context,
        budgetNavigationMode: BudgetNavigationMode,
        ): Intent {
        return Intent(context, CategoryActivity::class.java).apply {
            putExtra("EXTRA_BUDGETS_NAVIGATION_MODE", budgetNavigationMode)
        }
    }

    /**
     * date is stored through the Serializable overload of putExtra, since LocalDate is
     * Serializable. thresholdValue is stored as a Double, so the receiver must read it as a
     * Double.
     */
    override fun forBudgetsActivity(
        context: Context,
        budgetNavigationMode: BudgetNavigationMode,
        selectedCategoryId: Long,
        thresholdValue: Double,
        notificationText: String,
        date: LocalDate,
    ): Intent {
        return Intent(context, BudgetsActivity::class.java).apply {
            putExtra("EXTRA_BUDGETS_NAVIGATION_MODE", budgetNavigationMode)
            putExtra("EXTRA_BUDGETS_SELECTED_CATEGORY_ID", selectedCategoryId)
            putExtra("EXTRA_BUDGETS_NOTIFICATION_THRESHOLD", thresholdValue)
            putExtra("EXTRA_BUDGETS_NOTIFICATION_TEXT", notificationText)
            putExtra("EXTRA_BUDGETS_NOTIFICATION_DATE", date)
        }
    }

    /**
     * Opens CredentialSettingsActivity with the id under EXTRA_CREDENTIAL_ID.
     */
    override fun forBudgetEditActivity(context: Context, credentialId: Long): Intent {
        return Intent(context, CredentialSettingsActivity::class.java).apply {
            putExtra("EXTRA_CREDENTIAL_ID", credentialId)
        }
    }

    override fun forLoginActivity(context: Context): Intent {
        return Intent(context, MTNotificationSettingsActivity::class.java)
    }

    /**
     * Intent extras accept long arrays rather than lists, so receiptIds is converted first. An
     * empty list yields an empty array, not a missing extra.
     */
    override fun forBulkEditActivity(
        context: Context,
        receiptIds: List<Long>,
    ): Intent {
        return Intent(context, NotificationMatchedReceiptActivity::class.java).apply {
            putExtra("EXTRA_RECEIPT_IDS", receiptIds.toLongArray())
        }
    }

    override fun forSummaryBalancesTransactionsActivity(
        context: Context,
        accountId: Long,
    ): Intent {
        return Intent(context, SummaryBalancesTransactionsActivity::class.java).apply {
            putExtra("accountId", accountId)
        }
    }

    /**
     * navigationBundle may be null, in which case the extra is stored with a null value and the
     * receiver reads null.
     */
    override fun forExpenseHostActivity(
        context: Context,
        navigationFlag: NavigationFlag,
        navigationBundle: Bundle?,
        entryPoint: Screen,
    ): Intent {
        return Intent(context, ExpensesHostActivity::class.java).apply {
            putExtra("EXTRA_NAVIGATE_TO", navigationFlag)
            putExtra("EXTRA_NAVIGATION_BUNDLE", navigationBundle)
            putExtra("EXTRA_NAVIGATE_FROM", entryPoint)
        }
    }

    /**
     * A null filterType is stored as a null String extra. The direct-navigation flag uses a
     * namespaced vault: key.
     */
    override fun forVaultActivity(
        context: Context,
        filterType: String?,
        directNavigateFiList: Boolean,
    ): Intent {
        return Intent(context, MTVaultActivity::class.java).apply {
            putExtra("default.filterType", filterType)
            putExtra("vault:direct_navigate_fi_list", directNavigateFiList)
        }
    }

    override fun forOAuthLinkActivity(
        context: Context,
        useCase: OAuthInstitutionType
    ): Intent {
        return Intent(context, APIInstitutionActivity::class.java).apply {
            putExtra("EXTRA_OAUTH_USECASE", useCase)
        }
    }

    override fun forGoalActivity(
        context: Context,
        rangeId: Long
    ): Intent {
        return Intent(context, MTSummarySpendingRangeActivity::class.java).apply {
            putExtra("rangeId", rangeId)
        }
    }

    /**
     * viewType is passed as its ordinal Int, so the receiver must map it back by position.
     * Reordering the AccountCategory constants would change which category a given ordinal means.
     */
    override fun forRuleEditActivity(
        context: Context,
        accountId: Long,
        viewType: InstitutionRegistry.AccountCategory
    ): Intent {
        return Intent(context, DownloadTransactionsActivity::class.java).apply {
            putExtra("EXTRA_ACCOUNT_ID", accountId)
            putExtra("EXTRA_VIEW_TYPE", viewType.ordinal)
        }
    }

    /**
     * balance is a Long and nickname may be null. All three keys use the account. prefix.
     */
    override fun forManualAccountActivity(
        context: Context,
        id: Long,
        nickname: String?,
        balance: Long
    ): Intent {
        return Intent(context, ManualAccountActivity::class.java).apply {
            putExtra("account.id", id)
            putExtra("account.nickname", nickname)
            putExtra("account.balance", balance)
        }
    }

    /**
     * The checks run in order, so an account whose detailType is Positions opens the positions
     * screen even if it is also Manual. A Manual account with any other detail type opens
     * MTAccountBalancesActivity, and every remaining account opens
     * SummaryBalancesTransactionsActivity. The positions branch uses the EXTRA_ACCOUNT_ID key,
     * while the other two use accountId.
     */
    override fun forChartActivity(
        context: Context,
        account: AccountEntity,
    ): Intent {
        return if (account.detailType == DetailType.Positions) {
            Intent(context, SummaryBalancesPositionsActivity::class.java).apply {
                putExtra("EXTRA_ACCOUNT_ID", account.id)
            }
        } else if (account.accountType == AccountType.Manual) {
            Intent(context, MTAccountBalancesActivity::class.java).apply {
                putExtra("accountId", account.id)
            }
        } else {
            Intent(context, SummaryBalancesTransactionsActivity::class.java).apply {
                putExtra("accountId", account.id)
            }
        }
    }

    /**
     * Passes only context and transactionId to forTransactionActivity. The remaining parameters
     * therefore take the default values declared on the interface.
     */
    override fun forTransactionEditActivity(context: Context, transactionId: Long, accountId: Long): Intent =
        forTransactionActivity(context, transactionId)

    /**
     * CLEAR_TOP removes activities above an existing MTStartupActivity. The logout flag is always
     * written, and a null action leaves the Intent without an action.
     */
    override fun forStartupActivity(context: Context, action: String?, logout: Boolean): Intent {
        return Intent(context, MTStartupActivity::class.java).apply {
            putExtra("logout", logout)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            setAction(action)
        }
    }
}
