/*
 * Gathers the entry-point and injector interfaces of the app's features into one abstract type, so
 * any instance of a concrete subclass can be used as each of them. It declares no members itself.
 * A concrete subclass must implement every abstract method inherited from the listed interfaces
 * before it compiles. Listing a feature's interface here is what makes that object assignable to
 * it, and removing one breaks every assignment or cast that depends on it.
 */
package app.di;

import app.account.AccountEntryPoint;
import app.asset.AssetDetailEntryPoint;
import app.asset.AssetEntryPoint;
import app.asset.AssetListEntryPoint;
import app.budget.BudgetEntryPoint;
import app.card.CardEntryPoint;
import app.category.CategoryEntryPoint;
import app.category.CategoryListEntryPoint;
import app.goal.GoalEntryPoint;
import app.insight.InsightEntryPoint;
import app.login.LoginEntryPoint;
import app.notice.NoticeEntryPoint;
import app.notification.NotificationEntryPoint;
import app.onboarding.OnboardingEntryPoint;
import app.paywall.PaywallEntryPoint;
import app.point.PointEntryPoint;
import app.upload.ReceiptActivityComponent;
import app.report.ReportEntryPoint;
import app.search.SearchEntryPoint;
import app.search.SearchResultEntryPoint;
import app.settings.ChangePasscodeTimeoutInjector;
import app.settings.ChangePasswordInjector;
import app.settings.SettingsEntryPoint;
import app.spending.SpendingDetailEntryPoint;
import app.spending.SpendingEntryPoint;
import app.tag.TagEntryPoint;
import app.transaction.TransactionEntryPoint;

import jp.ralralia.chart.ChartEntryPoint;
import jp.ralralia.vault.CredentialEntryPoint;
import jp.ralralia.vault.InstitutionListActivityInjector;
import jp.ralralia.vault.MTInputCredentialActivityInjector;
import jp.ralralia.vault.MTInstitutionAdditionalInfoActivityInjector;
import jp.ralralia.vault.MTInstitutionGuideActivityInjector;
import jp.ralralia.vault.MTVaultActivityInjector;
import jp.ralralia.vault.MTArchiveCredentialActivityComponent;
import jp.ralralia.vault.ManualAccountActivityInjector;
import jp.ralralia.vault.MTCredentialErrorGuidanceActivityInjector;
import jp.ralralia.vault.VaultEntryPoint;

/**
 * The order of this list has no effect on behavior. If two listed interfaces declare the same
 * method with incompatible return types, this class no longer compiles.
 */
public abstract class AppComponent2 implements
    v9.a_2,
    z9.a_2.a_3,
    z9.e_2,
    A9.f_2.a_2,
    A9.i_2.b_2,
    D9.a_2,
    OnboardingEntryPoint,
    AccountEntryPoint,
    ChartEntryPoint,
    LoginEntryPoint,
    NotificationEntryPoint,
    TransactionEntryPoint,
    BudgetEntryPoint,
    AssetEntryPoint,
    AssetListEntryPoint,
    AssetDetailEntryPoint,
    CardEntryPoint,
    PointEntryPoint,
    InsightEntryPoint,
    SpendingEntryPoint,
    SpendingDetailEntryPoint,
    GoalEntryPoint,
    ReportEntryPoint,
    SearchEntryPoint,
    SearchResultEntryPoint,
    TagEntryPoint,
    CategoryEntryPoint,
    CategoryListEntryPoint,
    PaywallEntryPoint,
    ReceiptActivityComponent,
    SettingsEntryPoint,
    ChangePasscodeTimeoutInjector,
    ChangePasswordInjector,
    NoticeEntryPoint,
    VaultEntryPoint,
    CredentialEntryPoint,
    InstitutionListActivityInjector,
    MTArchiveCredentialActivityComponent,
    MTCredentialErrorGuidanceActivityInjector,
    MTInputCredentialActivityInjector,
    MTInstitutionAdditionalInfoActivityInjector,
    MTInstitutionGuideActivityInjector,
    MTVaultActivityInjector,
    ManualAccountActivityInjector {
}
