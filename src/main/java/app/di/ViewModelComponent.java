/*
 * Collects the injector and listener interfaces of the app's screens into one abstract type, so a
 * single object of a concrete subclass can be passed to any code that expects one of them. It has
 * no members of its own. Every abstract method inherited from the list, across the account, chart,
 * history, expense, vault and other feature packages, must be implemented by a concrete subclass.
 * Removing an entry breaks assignments to that type at compile time and casts to it at run time.
 */
package app.di;

import app.account.AccountDetailInjector;
import app.account.AccountEditInjector;
import app.account.AccountListInjector;
import app.settings.AccountSettingsInjector;
import app.alert.AlertInjector;
import app.asset.AssetInjector;
import app.auth.AuthInjector;
import app.balance.BalanceDetailInjector;
import app.balance.BalanceInjector;
import app.budget.BudgetInjector;
import app.calendar.CalendarDetailInjector;
import app.calendar.CalendarEditInjector;
import app.calendar.CalendarInjector;
import app.category.CategoryDetailInjector;
import app.category.CategoryIconsListener;
import app.category.CategoryInjector;
import app.category.CustomCategoryListener;
import app.category.SelectCategoryListener;
import app.expense.ExpenseDetailInjector;
import app.expense.ExpenseEditInjector;
import app.expense.ExpenseInjector;
import app.expense.ExpenseSettingsInjector;
import app.feedback.FeedbackInjector;
import app.filter.FilterInjector;
import app.goal.GoalInjector;
import app.group.GroupInjector;
import app.help.HelpInjector;
import app.history.HistoryDetailInjector;
import app.history.HistoryEditInjector;
import app.history.HistoryInjector;
import app.history.HistorySettingsInjector;
import app.home.HomeDetailInjector;
import app.home.HomeInjector;
import app.insight.InsightInjector;
import app.intro.IntroInjector;
import app.main.MainInjector;
import app.manual.ManualDetailInjector;
import app.manual.ManualEditInjector;
import app.manual.ManualInjector;
import app.manual.ManualSettingsInjector;
import app.paywall.PaywallDetailInjector;
import app.paywall.PaywallInjector;
import app.point.PointInjector;
import app.premium.PremiumDetailInjector;
import app.premium.PremiumInjector;
import account.filter.ProfileInjector;
import app.search.SearchInjector;
import app.settings.SettingsDetailInjector;
import account.filter.SettingsInjector;
import app.share.ShareInjector;
import app.spending.SpendingInjector;
import app.statement.StatementDetailInjector;
import app.statement.StatementEditInjector;
import app.statement.StatementInjector;
import app.support.SupportDetailInjector;
import app.support.SupportInjector;
import app.transaction.TransactionInjector;
import app.tutorial.TutorialInjector;

import jp.ralralia.chart.ChartDetailInjector;
import jp.ralralia.chart.ChartInjector;
import jp.ralralia.chart.ChartSettingsInjector;
import jp.ralralia.vault.VaultDetailInjector;
import jp.ralralia.vault.VaultEditInjector;
import jp.ralralia.vault.VaultGuideInjector;
import jp.ralralia.vault.VaultInjector;
import jp.ralralia.vault.VaultListInjector;
import jp.ralralia.vault.VaultResultInjector;
import jp.ralralia.vault.VaultSearchInjector;
import jp.ralralia.vault.VaultSettingsInjector;

/**
 * The list mixes listeners, such as CategoryIconsListener and SelectCategoryListener, with
 * injectors, all implemented by the same object. A method signature shared by two entries is
 * satisfied by one implementation, while the same signature with incompatible return types stops
 * compiling. ProfileInjector and SettingsInjector are imported from account.filter, not from
 * app.settings where SettingsDetailInjector and AccountSettingsInjector live. Edit those two
 * interfaces in account.filter. Adding a screen means listing its injector here and giving the
 * concrete subclass its methods.
 */
public abstract class ViewModelComponent implements
    v9.c_2,
    z9.a_2.b_2,
    A9.i_2.c_2,
    D9.a_2,
    MainInjector,
    AccountListInjector,
    AccountDetailInjector,
    AccountEditInjector,
    AccountSettingsInjector,
    ChartInjector,
    ChartDetailInjector,
    ChartSettingsInjector,
    HomeInjector,
    HomeDetailInjector,
    AuthInjector,
    ProfileInjector,
    FeedbackInjector,
    HelpInjector,
    BalanceInjector,
    BalanceDetailInjector,
    HistoryInjector,
    HistoryDetailInjector,
    HistoryEditInjector,
    HistorySettingsInjector,
    StatementInjector,
    StatementDetailInjector,
    StatementEditInjector,
    ExpenseInjector,
    ExpenseDetailInjector,
    ExpenseEditInjector,
    ExpenseSettingsInjector,
    FilterInjector,
    GroupInjector,
    TransactionInjector,
    BudgetInjector,
    AssetInjector,
    PointInjector,
    InsightInjector,
    SpendingInjector,
    ShareInjector,
    GoalInjector,
    TutorialInjector,
    SearchInjector,
    CalendarInjector,
    CalendarDetailInjector,
    CalendarEditInjector,
    CategoryInjector,
    CategoryDetailInjector,
    CategoryIconsListener,
    CustomCategoryListener,
    SelectCategoryListener,
    PremiumInjector,
    PremiumDetailInjector,
    PaywallInjector,
    PaywallDetailInjector,
    SupportInjector,
    SupportDetailInjector,
    SettingsInjector,
    SettingsDetailInjector,
    IntroInjector,
    AlertInjector,
    ManualInjector,
    ManualDetailInjector,
    ManualEditInjector,
    ManualSettingsInjector,
    VaultInjector,
    VaultDetailInjector,
    VaultEditInjector,
    VaultSettingsInjector,
    VaultListInjector,
    VaultSearchInjector,
    VaultGuideInjector,
    VaultResultInjector {
}
